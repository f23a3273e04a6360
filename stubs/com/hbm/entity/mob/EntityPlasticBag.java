package com.hbm.entity.mob;

import net.minecraft.entity.passive.EntityAmbientCreature;
import net.minecraft.world.World;

/** Stand-in for HBM's mob of this name. */
public class EntityPlasticBag extends EntityAmbientCreature {
    public EntityPlasticBag(World world) {
        super(world);
    }
}
