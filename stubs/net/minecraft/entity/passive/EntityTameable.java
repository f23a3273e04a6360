package net.minecraft.entity.passive;

import net.minecraft.entity.IEntityOwnable;
import net.minecraft.world.World;

/** Stand-in for Minecraft's animal a player can tame. */
public abstract class EntityTameable extends EntityAnimal implements IEntityOwnable {
    public EntityTameable(World world) {
        super(world);
    }
}
