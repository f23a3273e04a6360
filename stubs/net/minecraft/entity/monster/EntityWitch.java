package net.minecraft.entity.monster;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityWitch extends EntityMob {
    public EntityWitch(World world) {
        super(world);
    }
}
