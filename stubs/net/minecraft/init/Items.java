package net.minecraft.init;

import net.minecraft.item.Item;

/** Stand-in for Minecraft's vanilla item table: each field is the registered item of that name. */
public class Items {
    /**
     * Holds only these items; the game's table has a field for every vanilla item.
     */
    public static final Item field_151044_h = get("coal");
    public static final Item field_151042_j = get("iron_ingot");
    public static final Item field_151043_k = get("gold_ingot");
    public static final Item field_151045_i = get("diamond");
    public static final Item field_151137_ax = get("redstone");
    public static final Item field_151100_aR = get("dye");
    public static final Item field_151166_bC = get("emerald");
    public static final Item field_151128_bU = get("quartz");
    public static final Item field_151063_bx = get("spawn_egg");
    public static final Item field_151016_H = get("gunpowder");
    public static final Item field_151103_aS = get("bone");
    public static final Item field_151032_g = get("arrow");
    public static final Item field_151031_f = get("bow");
    public static final Item field_151007_F = get("string");
    public static final Item field_151070_bp = get("spider_eye");
    public static final Item field_151078_bh = get("rotten_flesh");
    public static final Item field_151172_bF = get("carrot");
    public static final Item field_151174_bG = get("potato");
    public static final Item field_151123_aH = get("slime_ball");
    public static final Item field_151074_bl = get("gold_nugget");
    public static final Item field_151010_B = get("golden_sword");
    public static final Item field_151079_bi = get("ender_pearl");
    public static final Item field_151072_bj = get("blaze_rod");
    public static final Item field_151064_bs = get("magma_cream");
    public static final Item field_151147_al = get("porkchop");
    public static final Item field_151157_am = get("cooked_porkchop");
    public static final Item field_151082_bd = get("beef");
    public static final Item field_151083_be = get("cooked_beef");
    public static final Item field_151116_aA = get("leather");
    public static final Item field_151076_bf = get("chicken");
    public static final Item field_151008_G = get("feather");
    public static final Item field_151122_aG = get("book");
    public static final Item field_151148_bJ = get("map");

    private static Item get(String name) {
        return (Item) Item.field_150901_e.func_82594_a("minecraft:" + name);
    }
}
