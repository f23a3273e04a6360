package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

/** Stand-in for Minecraft's breedable animal. */
public abstract class EntityAnimal extends EntityAgeable implements IAnimals {
    public EntityAnimal(World world) {
        super(world);
    }
}
