package com.hbm.entity.mob;

import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

/** Stand-in for HBM's mob of this name. */
public class EntityMaskMan extends EntityMob {
    public EntityMaskMan(World world) {
        super(world);
    }
}
