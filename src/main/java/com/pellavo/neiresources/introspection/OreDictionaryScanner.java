/*
 * Reads every ore dictionary name and its registered stacks into a cached list of records, each
 * holding a name and a stack list. scan builds the list once under the object's lock. scanEntries
 * puts each name in its own try, so a failing name is logged and skipped. copyStacks is the shared
 * helper that builds the unmodifiable stack lists, both when a record is created and when it is
 * read.
 */
package com.pellavo.neiresources.introspection;

import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Scans the live Forge {@link OreDictionary} and returns copied name and stack
 * entries.
 */
public final class OreDictionaryScanner {

    /**
     * Null until the first scan; later calls return this same list even if the ore dictionary
     * changes.
     */
    private List<OreDictionaryEntry> cachedEntries;

    /**
     * Scans registered ore dictionary names and associated stacks.
     *
     * <p>The returned lists are immutable at the list level. Stack copies are also
     * returned so callers cannot accidentally mutate scanner-owned data.</p>
     */
    public synchronized List<OreDictionaryEntry> scan() {
        if (cachedEntries == null) {
            cachedEntries = Collections.unmodifiableList(scanEntries());
            NEIResourcesLog.debug("Ore dictionary scanner discovered " + cachedEntries.size() + " entries.");
        }
        return cachedEntries;
    }

    private List<OreDictionaryEntry> scanEntries() {
        final List<OreDictionaryEntry> entries = new ArrayList<OreDictionaryEntry>();

        try {
            final String[] names = OreDictionary.getOreNames();
            // A null name array gives an empty list.
            if (names == null) {
                return entries;
            }

            for (String name : names) {
                try {
                    // Null, empty and whitespace-only names such as "  " are skipped.
                    if (isBlank(name)) {
                        continue;
                    }

                    @SuppressWarnings("unchecked")
                    final ArrayList<ItemStack> ores = OreDictionary.getOres(name);
                    // A name with no stacks still produces a record, with an empty stack list.
                    entries.add(new OreDictionaryEntry(name, ores));
                } catch (Throwable throwable) {
                    NEIResourcesLog.warn("Skipping ore dictionary entry that failed to scan: " + name);
                }
            }
        } catch (Throwable throwable) {
            NEIResourcesLog.error("Ore dictionary scan failed.", throwable);
        }

        return entries;
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** A simple immutable ore dictionary name and associated stacks record. */
    public static final class OreDictionaryEntry {

        private final String name;
        private final List<ItemStack> stacks;

        private OreDictionaryEntry(String name,
                                   List<ItemStack> stacks) {
            this.name = name;
            this.stacks = copyStacks(stacks);
        }

        public String getName() {
            return name;
        }

        /**
         * Builds a new unmodifiable list on every call rather than returning the stored one.
         */
        public List<ItemStack> getStacks() {
            return copyStacks(stacks);
        }
    }

    /**
     * A null input gives an empty list and null elements are dropped, so [a, null, b] yields two
     * stacks. Each kept stack passes through func_77946_l.
     */
    static List<ItemStack> copyStacks(List<ItemStack> stacks) {
        final List<ItemStack> copied = new ArrayList<ItemStack>();
        if (stacks != null) {
            for (ItemStack stack : stacks) {
                if (stack != null) {
                    copied.add(stack.func_77946_l());
                }
            }
        }
        return Collections.unmodifiableList(copied);
    }
}
