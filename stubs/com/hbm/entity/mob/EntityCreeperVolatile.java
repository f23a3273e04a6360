package com.hbm.entity.mob;

import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.world.World;

/** Stand-in for HBM's mob of this name. */
public class EntityCreeperVolatile extends EntityCreeper {
    public EntityCreeperVolatile(World world) {
        super(world);
    }
}
