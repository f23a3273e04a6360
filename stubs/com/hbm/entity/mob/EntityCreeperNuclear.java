package com.hbm.entity.mob;

import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.world.World;

/** Stand-in for HBM's mob of this name. */
public class EntityCreeperNuclear extends EntityCreeper {
    public EntityCreeperNuclear(World world) {
        super(world);
    }
}
