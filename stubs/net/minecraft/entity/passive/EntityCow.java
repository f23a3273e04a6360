package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityCow extends EntityAnimal {
    public EntityCow(World world) {
        super(world);
    }
}
