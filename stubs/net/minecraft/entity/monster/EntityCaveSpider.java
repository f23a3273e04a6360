package net.minecraft.entity.monster;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityCaveSpider extends EntitySpider {
    public EntityCaveSpider(World world) {
        super(world);
    }
}
