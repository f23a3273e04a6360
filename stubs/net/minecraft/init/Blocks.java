package net.minecraft.init;

import net.minecraft.block.Block;

/** Stand-in for Minecraft's vanilla block table: each field is the registered block of that name. */
public class Blocks {
    /**
     * Holds nine blocks; the game's table has a field for every vanilla block.
     */
    public static final Block field_150350_a = get("air");
    public static final Block field_150365_q = get("coal_ore");
    public static final Block field_150366_p = get("iron_ore");
    public static final Block field_150352_o = get("gold_ore");
    public static final Block field_150482_ag = get("diamond_ore");
    public static final Block field_150450_ax = get("redstone_ore");
    public static final Block field_150369_x = get("lapis_ore");
    public static final Block field_150412_bA = get("emerald_ore");
    public static final Block field_150449_bY = get("quartz_ore");

    private static Block get(String name) {
        return (Block) Block.field_149771_c.func_82594_a("minecraft:" + name);
    }
}
