package net.minecraft.entity.monster;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntitySpider extends EntityMob {
    public EntitySpider(World world) {
        super(world);
    }
}
