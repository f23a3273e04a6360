package net.minecraft.entity.monster;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityMagmaCube extends EntitySlime {
    public EntityMagmaCube(World world) {
        super(world);
    }
}
