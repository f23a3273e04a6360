package com.hbm.entity.mob;

import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

/** Stand-in for HBM's mob of this name. */
public class EntityRADBeast extends EntityMob {
    public EntityRADBeast(World world) {
        super(world);
    }
}
