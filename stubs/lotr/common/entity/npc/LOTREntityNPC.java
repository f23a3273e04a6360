package lotr.common.entity.npc;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.world.World;

/** Stand-in for LOTR's NPC base: an NPC fights, so it has an attack damage. */
public abstract class LOTREntityNPC extends EntityCreature {
    public LOTREntityNPC(World world) {
        super(world);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        register(SharedMonsterAttributes.field_111264_e);
    }

    /** Sets an attribute's base value, as an NPC does for its kind. */
    protected void base(IAttribute attribute, double value) {
        func_110148_a(attribute).func_111128_a(value);
    }
}
