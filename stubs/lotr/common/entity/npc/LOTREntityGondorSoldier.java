package lotr.common.entity.npc;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

/** Stand-in for LOTR's Gondor soldier. */
public class LOTREntityGondorSoldier extends LOTREntityNPC {
    public LOTREntityGondorSoldier(World world) {
        super(world);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        base(SharedMonsterAttributes.field_111267_a, 25.0D);
        base(SharedMonsterAttributes.field_111264_e, 4.0D);
    }
}
