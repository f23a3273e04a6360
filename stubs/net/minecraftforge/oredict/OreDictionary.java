/*
 * Holds named groups of item stacks in two parallel lists indexed by ore id, seeded with some
 * vanilla names, and finds a stack's ids by matching its item and damage.
 */
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/** Stand-in for Forge's ore dictionary: named groups of stacks, with Forge's vanilla names. */
public class OreDictionary {
    public static final int WILDCARD_VALUE = 32767;
    private static final List<String> NAMES = new ArrayList<String>();
    private static final List<List<ItemStack>> ORES = new ArrayList<List<ItemStack>>();

    static {
        // Forge registers more vanilla names than these, such as logWood and plankWood.
        registerOre("oreGold", new ItemStack(Blocks.field_150352_o));
        registerOre("oreIron", new ItemStack(Blocks.field_150366_p));
        registerOre("oreLapis", new ItemStack(Blocks.field_150369_x));
        registerOre("oreDiamond", new ItemStack(Blocks.field_150482_ag));
        registerOre("oreRedstone", new ItemStack(Blocks.field_150450_ax));
        registerOre("oreEmerald", new ItemStack(Blocks.field_150412_bA));
        registerOre("oreQuartz", new ItemStack(Blocks.field_150449_bY));
        registerOre("oreCoal", new ItemStack(Blocks.field_150365_q));
        registerOre("ingotIron", new ItemStack(Items.field_151042_j));
        registerOre("ingotGold", new ItemStack(Items.field_151043_k));
        registerOre("gemDiamond", new ItemStack(Items.field_151045_i));
        registerOre("gemEmerald", new ItemStack(Items.field_151166_bC));
        registerOre("gemQuartz", new ItemStack(Items.field_151128_bU));
        registerOre("gemLapis", new ItemStack(Items.field_151100_aR, 1, 4));
        registerOre("dustRedstone", new ItemStack(Items.field_151137_ax));
    }

    public static void registerOre(String name, ItemStack stack) {
        // Unlike Forge, registering here posts no OreRegisterEvent.
        ORES.get(id(name)).add(stack.func_77946_l());
    }

    /** The ids of every name that holds the stack; an entry with WILDCARD_VALUE holds every damage. */
    public static int[] getOreIDs(ItemStack stack) {
        List<Integer> ids = new ArrayList<Integer>();
        for (int id = 0; id < ORES.size(); id++)
            for (ItemStack ore : ORES.get(id))
                if (ore.func_77973_b() == stack.func_77973_b() && (ore.func_77960_j() == WILDCARD_VALUE || ore.func_77960_j() == stack.func_77960_j())) {
                    ids.add(id);
                    break;
                }
        int[] out = new int[ids.size()];
        for (int i = 0; i < out.length; i++) out[i] = ids.get(i);
        return out;
    }

    public static String getOreName(int id) {
        return id >= 0 && id < NAMES.size() ? NAMES.get(id) : "Unknown";
    }

    public static String[] getOreNames() {
        return NAMES.toArray(new String[0]);
    }

    public static ArrayList<ItemStack> getOres(String name) {
        int id = NAMES.indexOf(name);
        return id < 0 ? new ArrayList<ItemStack>() : new ArrayList<ItemStack>(ORES.get(id));
    }

    private static int id(String name) {
        if (!NAMES.contains(name)) {
            NAMES.add(name);
            ORES.add(new ArrayList<ItemStack>());
        }
        return NAMES.indexOf(name);
    }
}
