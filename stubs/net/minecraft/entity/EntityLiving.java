package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** Stand-in for Minecraft's entity with AI: it may despawn unless persistence is required. */
public abstract class EntityLiving extends EntityLivingBase {
    protected boolean field_82179_bU;

    public EntityLiving(World world) {
        super(world);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        register(SharedMonsterAttributes.field_111265_b);
    }

    protected boolean func_70692_ba() {
        return !field_82179_bU;
    }

    /** A player's right click on this mob; a plain mob does nothing with it. */
    protected boolean func_70085_c(EntityPlayer player) {
        return false;
    }
}
