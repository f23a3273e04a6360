package net.minecraft.entity.monster;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityBlaze extends EntityMob {
    public EntityBlaze(World world) {
        super(world);
    }
}
