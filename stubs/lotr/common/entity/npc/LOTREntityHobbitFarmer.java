package lotr.common.entity.npc;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

/** Stand-in for LOTR's hobbit farmer. */
public class LOTREntityHobbitFarmer extends LOTREntityNPC {
    public LOTREntityHobbitFarmer(World world) {
        super(world);
        func_70105_a(0.45F, 1.2F);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        base(SharedMonsterAttributes.field_111267_a, 16.0D);
        base(SharedMonsterAttributes.field_111264_e, 1.0D);
    }
}
