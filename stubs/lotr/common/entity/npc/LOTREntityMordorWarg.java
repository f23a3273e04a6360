package lotr.common.entity.npc;

import net.minecraft.entity.monster.IMob;
import net.minecraft.world.World;

/** Stand-in for LOTR's Mordor warg, a mount with no spawn egg of its own here. */
public class LOTREntityMordorWarg extends LOTREntityMountBase implements IMob {
    public LOTREntityMordorWarg(World world) {
        super(world);
        func_70105_a(1.5F, 1.7F);
    }
}
