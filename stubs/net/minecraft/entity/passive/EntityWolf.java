package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityWolf extends EntityTameable {
    public EntityWolf(World world) {
        super(world);
    }
}
