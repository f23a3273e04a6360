package lotr.common.entity.npc;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

/** Stand-in for LOTR's rideable mount base. */
public abstract class LOTREntityMountBase extends EntityCreature {
    public LOTREntityMountBase(World world) {
        super(world);
    }
}
