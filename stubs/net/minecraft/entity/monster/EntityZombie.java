package net.minecraft.entity.monster;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityZombie extends EntityMob {
    public EntityZombie(World world) {
        super(world);
    }
}
