package net.minecraft.item;

import net.minecraft.block.Block;

/** Stand-in for Minecraft's item form of a block, named after its block. */
public class ItemBlock extends Item {
    private final Block block;

    public ItemBlock(Block block) {
        super(block.func_149739_a(), false);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
