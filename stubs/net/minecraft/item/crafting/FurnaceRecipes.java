package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's furnace recipes: the vanilla smelting of the ores and meats this game has. */
public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();
    /**
     * Keeps recipes in insertion order, unlike the game's plain hash map.
     */
    private final Map<ItemStack, ItemStack> smelting = new LinkedHashMap<ItemStack, ItemStack>();

    private FurnaceRecipes() {
        add(Blocks.field_150366_p, new ItemStack(Items.field_151042_j));
        add(Blocks.field_150352_o, new ItemStack(Items.field_151043_k));
        add(Blocks.field_150482_ag, new ItemStack(Items.field_151045_i));
        add(Blocks.field_150365_q, new ItemStack(Items.field_151044_h));
        add(Blocks.field_150450_ax, new ItemStack(Items.field_151137_ax));
        add(Blocks.field_150369_x, new ItemStack(Items.field_151100_aR, 1, 4));
        add(Blocks.field_150412_bA, new ItemStack(Items.field_151166_bC));
        add(Blocks.field_150449_bY, new ItemStack(Items.field_151128_bU));
        func_151394_a(new ItemStack(Items.field_151147_al), new ItemStack(Items.field_151157_am));
        func_151394_a(new ItemStack(Items.field_151082_bd), new ItemStack(Items.field_151083_be));
        func_151394_a(new ItemStack(Items.field_151076_bf), new ItemStack((Item) Item.field_150901_e.func_82594_a("minecraft:cooked_chicken")));
    }

    public static FurnaceRecipes func_77602_a() {
        return INSTANCE;
    }

    private void add(Block input, ItemStack output) {
        func_151394_a(new ItemStack(input), output);
    }

    /** Adds a smelting recipe, as the game and mods do. */
    public void func_151394_a(ItemStack input, ItemStack output) {
        // Takes and keeps no experience value; the game's method also takes the smelting
        // experience and stores it in a second map.
        smelting.put(input, output);
    }

    public Map<ItemStack, ItemStack> func_77599_b() {
        return smelting;
    }
}
