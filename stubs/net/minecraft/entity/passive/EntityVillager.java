package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityVillager extends EntityAgeable {
    public EntityVillager(World world) {
        super(world);
    }
}
