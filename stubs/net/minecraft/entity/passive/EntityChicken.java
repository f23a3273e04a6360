package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityChicken extends EntityAnimal {
    public EntityChicken(World world) {
        super(world);
    }
}
