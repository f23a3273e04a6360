package cpw.mods.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

/** Stand-in for FML's registration of mod blocks and items under "modid:name". */
public class GameRegistry {
    public static void registerBlock(Block block, String name) {
        int id = Block.field_149771_c.nextFreeId(1);
        Block.field_149771_c.func_148756_a(id, name, block);
        Item.field_150901_e.func_148756_a(id, name, new ItemBlock(block));
    }

    public static void registerItem(Item item, String name) {
        Item.field_150901_e.func_148756_a(Item.field_150901_e.nextFreeId(4096), name, item);
    }
}
