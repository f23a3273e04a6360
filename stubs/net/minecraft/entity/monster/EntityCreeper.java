package net.minecraft.entity.monster;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityCreeper extends EntityMob {
    public EntityCreeper(World world) {
        super(world);
    }
}
