package com.hbm.entity.mob;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

/** Stand-in for HBM's mob of this name. */
public class EntityHunterChopper extends EntityLiving {
    public EntityHunterChopper(World world) {
        super(world);
    }
}
