/*
 * Turns scanned block drop records into resource entries with two passes over the same list. The
 * first pass counts valid records per block item and meta and builds a per-block summary that
 * spots blocks which only ever drop themselves. The second pass filters records and groups the
 * rest by dropped item and meta. Each group then yields one reverse "Drops From" entry on the drop
 * and one forward "Drops" entry for each source block that differs from the drop.
 */
package com.pellavo.neiresources.provider.auto;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.introspection.BlockDropScanner;
import com.pellavo.neiresources.introspection.RegistryIntrospectionService;
import com.pellavo.neiresources.provider.ResourceEntryProvider;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class BlockDropAutoProvider implements ResourceEntryProvider {
    @Override
    public void registerEntries(ResourceEntryRegistry registry) {
        List<BlockDropScanner.BlockDropEntry> drops = RegistryIntrospectionService.INSTANCE.getBlockDropEntries();
        // Keyed by block item and meta; a count of two or more is what lets a self-drop record
        // through the second-pass filter.
        Map<String, Integer> blockCounts = new HashMap<String, Integer>();
        Map<String, SelfDropSummary> selfDropSummaries = new HashMap<String, SelfDropSummary>();
        for (BlockDropScanner.BlockDropEntry e : drops) {
            if (!notable(e)) {
                continue;
            }
            inc(blockCounts, key(e.getBlockStack()));
            summarize(selfDropSummaries, e);
        }
        Map<String, List<BlockDropScanner.BlockDropEntry>> byDrop = new HashMap<String, List<BlockDropScanner.BlockDropEntry>>();
        int skippedSelfDrops = 0;
        for (BlockDropScanner.BlockDropEntry e : drops) {
            if (!notable(e)) {
                continue;
            }
            // Skips every record of a block whose summary shows a single drop item equal to the
            // block item, one drop meta and no subtypes, e.g. a block whose records all drop its
            // own item at meta 0.
            if (isSelfDropOnlyNoise(selfDropSummaries, e)) {
                skippedSelfDrops++;
                continue;
            }
            boolean different = !AutoProviderUtil.sameItem(e.getBlockStack(), e.getDropStack());
            // A record that drops its own item and meta survives only when its block key has at
            // least two notable records; with one record it adds nothing.
            if (!different && get(blockCounts, key(e.getBlockStack())) < 2) {
                continue;
            }
            List<BlockDropScanner.BlockDropEntry> group = byDrop.get(key(e.getDropStack()));
            if (group == null) {
                group = new ArrayList<BlockDropScanner.BlockDropEntry>();
                byDrop.put(key(e.getDropStack()), group);
            }
            group.add(e);
        }
        int count = 0;
        int mergedGroups = 0;
        // byDrop is a HashMap, so groups register in hash order, not scan order.
        for (List<BlockDropScanner.BlockDropEntry> group : byDrop.values()) {
            if (group.isEmpty()) {
                continue;
            }
            // The first record's drop stack stands for the group; all records share its item and
            // meta, but their sizes or tags may differ.
            ItemStack drop = group.get(0).getDropStack();
            List<ItemStack> sources = new ArrayList<ItemStack>();
            List<InformationLine> reverse = new ArrayList<InformationLine>();
            reverse.add(new InformationLine("Shared drop", AutoProviderUtil.name(drop)));
            reverse.add(new InformationLine("Variant count", String.valueOf(group.size())));
            for (BlockDropScanner.BlockDropEntry e : group) {
                sources.add(e.getBlockStack());
                reverse.add(new InformationLine("Dropped from", AutoProviderUtil.name(e.getBlockStack())));
            }
            // The reverse entry names every source block, including a block equal to the drop.
            registry.register(ResourceEntry.builder().target(drop).source("auto:block_drops:merged")
                    .category("Drops From", reverse).related(sources).build());
            count++;
            // Only groups with two or more source records count as merged for the log line.
            if (group.size() > 1) {
                mergedGroups++;
            }
            for (BlockDropScanner.BlockDropEntry e : group) {
                // A block that is its own drop gets no forward entry pointing to itself.
                if (AutoProviderUtil.sameItem(e.getBlockStack(), drop)) {
                    continue;
                }
                List<InformationLine> forward = new ArrayList<InformationLine>();
                forward.add(new InformationLine("Drops", AutoProviderUtil.name(drop)));
                registry.register(ResourceEntry.builder().target(e.getBlockStack()).source("auto:block_drops")
                        .category("Drops", forward).related(drop).build());
                count++;
            }
        }
        NEIResourcesLog
                .info("Block drop auto provider registered " + count + " entries; skippedSelfDropOnly="
                        + skippedSelfDrops + "; mergedSharedDropGroups=" + mergedGroups + ".");
    }

    private static boolean notable(BlockDropScanner.BlockDropEntry e) {
        return e != null && AutoProviderUtil.isValid(e.getBlockStack()) && AutoProviderUtil.isValid(e.getDropStack());
    }

    /**
     * Summaries are keyed by registry name, falling back to the item-and-meta key when the name is
     * null; isSelfDropOnlyNoise uses the same choice so both look up the same summary.
     */
    private static void summarize(Map<String, SelfDropSummary> summaries, BlockDropScanner.BlockDropEntry e) {
        String name = e.getBlockRegistryName();
        if (name == null) {
            name = key(e.getBlockStack());
        }
        SelfDropSummary s = summaries.get(name);
        if (s == null) {
            s = new SelfDropSummary();
            summaries.put(name, s);
        }
        s.add(e);
    }

    private static boolean isSelfDropOnlyNoise(Map<String, SelfDropSummary> summaries,
            BlockDropScanner.BlockDropEntry e) {
        String name = e.getBlockRegistryName();
        if (name == null) {
            name = key(e.getBlockStack());
        }
        SelfDropSummary s = summaries.get(name);
        return s != null && s.isPlainSelfDropOnly();
    }

    /**
     * Accumulates, over all records of one block, whether every drop matches the block item,
     * whether one drop meta is used, and whether any block item has subtypes.
     */
    private static final class SelfDropSummary {
        int entries;
        boolean allSameItem = true;
        int itemId = -1;
        int dropMeta = Integer.MIN_VALUE;
        boolean oneDropMeta = true;
        boolean hasSubtypes;

        void add(BlockDropScanner.BlockDropEntry e) {
            entries++;
            ItemStack block = e.getBlockStack();
            ItemStack drop = e.getDropStack();
            // One record whose block item reports subtypes marks the whole block, which keeps it
            // out of the noise filter.
            hasSubtypes |= block.func_77973_b().func_77614_k();
            int blockItem = Item.func_150891_b(block.func_77973_b());
            int dropItem = Item.func_150891_b(drop.func_77973_b());
            if (blockItem != dropItem) {
                allSameItem = false;
            }
            // itemId starts at -1 as "unset" and takes the first drop item; any later different
            // drop item clears allSameItem. dropMeta uses Integer.MIN_VALUE as its unset marker in
            // the same way.
            if (itemId < 0) {
                itemId = dropItem;
            } else if (itemId != dropItem) {
                allSameItem = false;
            }
            int meta = drop.func_77960_j();
            if (dropMeta == Integer.MIN_VALUE) {
                dropMeta = meta;
            } else if (dropMeta != meta) {
                oneDropMeta = false;
            }
        }

        boolean isPlainSelfDropOnly() {
            return entries > 0 && allSameItem && oneDropMeta && !hasSubtypes;
        }
    }

    /**
     * Builds "<item int>:<meta>", e.g. "5:2"; stack size and tags play no part.
     */
    private static String key(ItemStack s) {
        return Item.func_150891_b(s.func_77973_b()) + ":" + s.func_77960_j();
    }

    /**
     * A missing key counts as zero, so the first increment stores 1.
     */
    private static void inc(Map<String, Integer> m, String k) {
        m.put(k, get(m, k) + 1);
    }

    private static int get(Map<String, Integer> m, String k) {
        Integer i = m.get(k);
        return i == null ? 0 : i;
    }
}
