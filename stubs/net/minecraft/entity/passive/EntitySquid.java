package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntitySquid extends EntityWaterMob {
    public EntitySquid(World world) {
        super(world);
    }
}
