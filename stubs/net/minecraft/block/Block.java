package net.minecraft.block;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.StatCollector;

/** Stand-in for Minecraft's block: a registered block that drops its own item unless told otherwise. */
public class Block {
    /** The block registry; the vanilla blocks this stand-in knows are registered with it. */
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();

    static {
        register(0, "air", new Block("air", "Air"));
        register(14, "gold_ore", new BlockOre("oreGold", "Gold Ore"));
        register(15, "iron_ore", new BlockOre("oreIron", "Iron Ore"));
        register(16, "coal_ore", new BlockOre("oreCoal", "Coal Ore"));
        register(21, "lapis_ore", new BlockOre("oreLapis", "Lapis Lazuli Ore"));
        register(56, "diamond_ore", new BlockOre("oreDiamond", "Diamond Ore"));
        register(73, "redstone_ore", new BlockOre("oreRedstone", "Redstone Ore"));
        register(129, "emerald_ore", new BlockOre("oreEmerald", "Emerald Ore"));
        register(153, "quartz_ore", new BlockOre("netherquartz", "Nether Quartz Ore"));
    }

    private final String unlocalizedName;

    public Block(String unlocalizedName, String displayName) {
        this.unlocalizedName = "tile." + unlocalizedName;
        StatCollector.add(this.unlocalizedName + ".name", displayName);
    }

    private static void register(int id, String name, Block block) {
        field_149771_c.func_148756_a(id, "minecraft:" + name, block);
    }

    /** The block form of an item, air for an item that is no block. */
    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).getBlock() : Blocks.field_150350_a;
    }

    /** The item dropped when the block with this metadata is broken. */
    public Item func_149650_a(int meta, Random random, int fortune) {
        return Item.func_150898_a(this);
    }

    /** The damage of the dropped item. */
    public int func_149692_a(int meta) {
        return 0;
    }

    public String func_149739_a() {
        return unlocalizedName;
    }

    @Override
    public String toString() {
        return unlocalizedName;
    }
}
