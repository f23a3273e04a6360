package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** Stand-in for the vanilla mob of this name. */
public class EntityOcelot extends EntityTameable {
    public EntityOcelot(World world) {
        super(world);
    }
}
