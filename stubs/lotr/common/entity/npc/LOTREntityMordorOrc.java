package lotr.common.entity.npc;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.IMob;
import net.minecraft.world.World;

/** Stand-in for LOTR's Mordor orc. */
public class LOTREntityMordorOrc extends LOTREntityNPC implements IMob {
    public LOTREntityMordorOrc(World world) {
        super(world);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        base(SharedMonsterAttributes.field_111267_a, 20.0D);
        base(SharedMonsterAttributes.field_111264_e, 3.0D);
    }
}
