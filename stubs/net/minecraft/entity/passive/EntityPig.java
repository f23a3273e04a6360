package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityPig extends EntityAnimal {
    public EntityPig(World world) {
        super(world);
    }
}
