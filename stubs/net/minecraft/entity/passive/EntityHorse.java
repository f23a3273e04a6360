package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityHorse extends EntityAnimal {
    public EntityHorse(World world) {
        super(world);
    }
}
