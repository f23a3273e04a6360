package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityMooshroom extends EntityCow {
    public EntityMooshroom(World world) {
        super(world);
    }
}
