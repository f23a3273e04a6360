/*
 * Builds a cached list of block-to-drop pairs by probing every registered block over a range of
 * metadata values and asking which item each one drops. scan computes the list once under the
 * object's lock, wraps it as unmodifiable and returns that same list afterwards. scanEntries wraps
 * each block in its own try, so a failing block is skipped with a warning. scanBlock narrows the
 * metadata range for ore blocks and for hbm multi-blocks before probing.
 */
package com.pellavo.neiresources.introspection;

import com.pellavo.neiresources.util.NEIResourcesLog;

import cpw.mods.fml.common.registry.GameData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Scans registered blocks for simple item drops that can be displayed by a
 * stack-to-drop NEI recipe handler.
 */
public final class BlockDropScanner {

    /**
     * Highest metadata probed by default, which gives 16 values from 0 to 15.
     */
    private static final int MAX_SAFE_META = 15;
    /**
     * The fixed seed keeps the random values passed to the drop queries the same from run to run
     * for the same sequence of calls.
     */
    private final Random random = new Random(0);
    private List<BlockDropEntry> cachedEntries;

    public synchronized List<BlockDropEntry> scan() {
        if (cachedEntries == null) {
            cachedEntries = Collections.unmodifiableList(scanEntries());
            NEIResourcesLog.debug("Block drop scanner discovered " + cachedEntries.size() + " block drop entries.");
        }
        return cachedEntries;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<BlockDropEntry> scanEntries() {
        final List<BlockDropEntry> entries = new ArrayList<BlockDropEntry>();

        try {
            for (Object object : GameData.getBlockRegistry()) {
                try {
                    if (object instanceof Block) {
                        scanBlock(entries, (Block) object);
                    }
                } catch (Throwable blockThrowable) {
                    NEIResourcesLog.warn("Skipping block that failed drop introspection.");
                }
            }
        } catch (Throwable throwable) {
            NEIResourcesLog.error("Block drop scan failed.", throwable);
        }

        return entries;
    }

    private void scanBlock(List<BlockDropEntry> entries, Block block) {
        final String registryName = GameData.getBlockRegistry().func_148750_c(block);
        // Block metadata is limited to 4 bits.
        int maxMeta = MAX_SAFE_META;
        final Item item = Item.func_150898_a(block);
        if (item == null) {
            return;
        }
        // Ore blocks without subtypes only scan their base metadata.
        for (int oreId : OreDictionary.getOreIDs(new ItemStack(item))) {
            if (OreDictionary.getOreName(oreId).startsWith("ore") && !item.func_77614_k()) {
                maxMeta = 0;
                break;
            }
        }

        if (registryName != null && registryName.startsWith("hbm:")) {
            try {
                // Only reflective failures are swallowed here. A null or non-Number sub-count
                // throws further up, and scanEntries then skips the whole block.
                final Class<?> iBlockMulti = Class.forName("com.hbm.blocks.IBlockMulti", false, block.getClass().getClassLoader());
                if (iBlockMulti.isInstance(block)) {
                    // The range shrinks to the sub-count minus one, so 4 subtypes give metadata 0
                    // to 3. A count of zero or less keeps the current range, and an ore block
                    // already limited to 0 stays at 0.
                    int count = ((Number) iBlockMulti.getMethod("getSubCount").invoke(block)).intValue();
                    if (count > 0) {
                        maxMeta = Math.min(maxMeta, count - 1);
                    }
                }
            } catch (ReflectiveOperationException ignored) {
                // Keep the default metadata range.
            }
        }

        // Each metadata value is probed on its own: a null drop item adds nothing, and a failure
        // skips only that value.
        for (int meta = 0; meta <= maxMeta; meta++) {
            try {
                final Item droppedItem = block.func_149650_a(meta, random, 0);
                if (droppedItem == null) {
                    continue;
                }
                final int droppedMeta = block.func_149692_a(meta);
                // Both stacks have a count of 1. The drop stack uses the metadata that
                // func_149692_a reports for this metadata value.
                entries.add(new BlockDropEntry(
                        registryName,
                        new ItemStack(block, 1, meta),
                        new ItemStack(droppedItem, 1, droppedMeta)));
            } catch (Throwable throwable) {
                NEIResourcesLog.warn("Skipping block drop metadata that failed introspection: " + registryName + ":" + meta);
            }
        }
    }

    /**
     * Immutable record of a registry name and two stacks. Both stacks pass through func_77946_l
     * when stored and again on each getter call, and null stacks stay null.
     */
    public static final class BlockDropEntry {

        private final String blockRegistryName;
        private final ItemStack blockStack;
        private final ItemStack dropStack;

        private BlockDropEntry(String blockRegistryName, ItemStack blockStack, ItemStack dropStack) {
            this.blockRegistryName = blockRegistryName;
            this.blockStack = blockStack == null ? null : blockStack.func_77946_l();
            this.dropStack = dropStack == null ? null : dropStack.func_77946_l();
        }

        public String getBlockRegistryName() {
            return blockRegistryName;
        }

        public ItemStack getBlockStack() {
            return blockStack == null ? null : blockStack.func_77946_l();
        }

        public ItemStack getDropStack() {
            return dropStack == null ? null : dropStack.func_77946_l();
        }
    }
}
