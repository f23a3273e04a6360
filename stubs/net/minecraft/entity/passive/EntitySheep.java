package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntitySheep extends EntityAnimal {
    public EntitySheep(World world) {
        super(world);
    }
}
