package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.StatCollector;

/** Stand-in for Minecraft's item, with one registry of ids and names for items and block items. */
public class Item {
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();

    static {
        // Every block but air gets its item form under the block's id and name, as the game does.
        for (Object block : Block.field_149771_c) {
            int id = Block.field_149771_c.func_148757_b(block);
            if (id > 0) field_150901_e.func_148756_a(id, Block.field_149771_c.func_148750_c(block), new ItemBlock((Block) block));
        }
        register(261, "bow", new Item("bow", "Bow"));
        register(262, "arrow", new Item("arrow", "Arrow"));
        register(263, "coal", new Item("coal", "Coal", "Charcoal"));
        register(264, "diamond", new Item("diamond", "Diamond"));
        register(265, "iron_ingot", new Item("ingotIron", "Iron Ingot"));
        register(266, "gold_ingot", new Item("ingotGold", "Gold Ingot"));
        register(283, "golden_sword", new Item("swordGold", "Golden Sword"));
        register(287, "string", new Item("string", "String"));
        register(288, "feather", new Item("feather", "Feather"));
        register(289, "gunpowder", new Item("sulphur", "Gunpowder"));
        register(319, "porkchop", new Item("porkchopRaw", "Raw Porkchop"));
        register(320, "cooked_porkchop", new Item("porkchopCooked", "Cooked Porkchop"));
        register(331, "redstone", new Item("redstone", "Redstone"));
        register(334, "leather", new Item("leather", "Leather"));
        register(340, "book", new Item("book", "Book"));
        register(341, "slime_ball", new Item("slimeball", "Slimeball"));
        register(351, "dye", new Item("dyePowder", "Ink Sac", "Rose Red", "Cactus Green", "Cocoa Beans", "Lapis Lazuli",
                "Purple Dye", "Cyan Dye", "Light Gray Dye", "Gray Dye", "Pink Dye", "Lime Dye", "Dandelion Yellow",
                "Light Blue Dye", "Magenta Dye", "Orange Dye", "Bone Meal"));
        register(352, "bone", new Item("bone", "Bone"));
        register(363, "beef", new Item("beefRaw", "Raw Beef"));
        register(364, "cooked_beef", new Item("beefCooked", "Steak"));
        register(365, "chicken", new Item("chickenRaw", "Raw Chicken"));
        register(366, "cooked_chicken", new Item("chickenCooked", "Cooked Chicken"));
        register(367, "rotten_flesh", new Item("rottenFlesh", "Rotten Flesh"));
        register(368, "ender_pearl", new Item("enderPearl", "Ender Pearl"));
        register(369, "blaze_rod", new Item("blazeRod", "Blaze Rod"));
        register(371, "gold_nugget", new Item("goldNugget", "Gold Nugget"));
        register(375, "spider_eye", new Item("spiderEye", "Spider Eye"));
        register(378, "magma_cream", new Item("magmaCream", "Magma Cream"));
        register(383, "spawn_egg", new ItemMonsterPlacer());
        register(388, "emerald", new Item("emerald", "Emerald"));
        register(391, "carrot", new Item("carrots", "Carrot"));
        register(392, "potato", new Item("potato", "Potato"));
        register(395, "map", new Item("emptyMap", "Empty Map"));
        register(406, "quartz", new Item("netherquartz", "Nether Quartz"));
    }

    private final String unlocalizedName;
    private final boolean hasSubtypes;

    /** An item named displayNames[damage]; more than one name makes the damage a subtype. */
    public Item(String unlocalizedName, String... displayNames) {
        this.unlocalizedName = "item." + unlocalizedName;
        this.hasSubtypes = displayNames.length > 1;
        // Putting display names into the translation table is this stub's own step; the game's
        // Item constructor adds no translations, which come from language files.
        for (int damage = 0; damage < displayNames.length; damage++)
            StatCollector.add(func_77667_c(new ItemStack(this, 1, damage)) + ".name", displayNames[damage]);
    }

    /** For item forms of blocks and items that name themselves. */
    protected Item(String unlocalizedName, boolean hasSubtypes) {
        this.unlocalizedName = unlocalizedName;
        this.hasSubtypes = hasSubtypes;
    }

    private static void register(int id, String name, Item item) {
        field_150901_e.func_148756_a(id, "minecraft:" + name, item);
    }

    public static int func_150891_b(Item item) {
        return item == null ? 0 : field_150901_e.func_148757_b(item);
    }

    public static Item func_150899_d(int id) {
        return (Item) field_150901_e.func_148754_a(id);
    }

    /** The item form of a block, null for air or an unregistered block. */
    public static Item func_150898_a(Block block) {
        int id = Block.field_149771_c.func_148757_b(block);
        return id <= 0 ? null : func_150899_d(id);
    }

    public boolean func_77614_k() {
        return hasSubtypes;
    }

    public String func_77667_c(ItemStack stack) {
        // Each subtype gets its damage number appended here, so dye at damage 4 is keyed
        // item.dyePowder.4; in the game, items such as dye and coal name each subtype by its own
        // key instead.
        return hasSubtypes ? unlocalizedName + "." + stack.func_77960_j() : unlocalizedName;
    }

    /** The display name of a stack of this item. */
    public String func_77653_i(ItemStack stack) {
        return StatCollector.func_74838_a(func_77667_c(stack) + ".name").trim();
    }
}
