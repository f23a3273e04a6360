package lotr.common.entity.npc;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

/** Stand-in for LOTR's Gondor blacksmith, who trades. */
public class LOTREntityGondorBlacksmith extends LOTREntityNPC implements LOTRTradeable {
    public LOTREntityGondorBlacksmith(World world) {
        super(world);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        base(SharedMonsterAttributes.field_111267_a, 20.0D);
        base(SharedMonsterAttributes.field_111264_e, 2.0D);
    }
}
