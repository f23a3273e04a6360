package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityBat extends EntityAmbientCreature {
    public EntityBat(World world) {
        super(world);
    }
}
