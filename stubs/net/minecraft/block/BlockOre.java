package net.minecraft.block;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;

/** Stand-in for Minecraft's vanilla ores: coal, diamond, redstone, lapis, emerald and quartz ore drop their gem or dust. */
public class BlockOre extends Block {
    public BlockOre(String unlocalizedName, String displayName) {
        super(unlocalizedName, displayName);
    }

    @Override
    public Item func_149650_a(int meta, Random random, int fortune) {
        if (this == Blocks.field_150365_q) return Items.field_151044_h;
        if (this == Blocks.field_150482_ag) return Items.field_151045_i;
        if (this == Blocks.field_150450_ax) return Items.field_151137_ax;
        if (this == Blocks.field_150369_x) return Items.field_151100_aR;
        if (this == Blocks.field_150412_bA) return Items.field_151166_bC;
        if (this == Blocks.field_150449_bY) return Items.field_151128_bU;
        return super.func_149650_a(meta, random, fortune);
    }

    /** Lapis ore drops lapis lazuli, which is dye damage 4. */
    @Override
    public int func_149692_a(int meta) {
        return this == Blocks.field_150369_x ? 4 : 0;
    }
}
