package lotr.common.entity.npc;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

/** Stand-in for LOTR's Gondor captain, who hires out soldiers. */
public class LOTREntityGondorCaptain extends LOTREntityNPC implements LOTRUnitTradeable {
    public LOTREntityGondorCaptain(World world) {
        super(world);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        base(SharedMonsterAttributes.field_111267_a, 30.0D);
        base(SharedMonsterAttributes.field_111264_e, 5.0D);
    }
}
