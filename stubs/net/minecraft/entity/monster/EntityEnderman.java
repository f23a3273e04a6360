package net.minecraft.entity.monster;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityEnderman extends EntityMob {
    public EntityEnderman(World world) {
        super(world);
    }
}
