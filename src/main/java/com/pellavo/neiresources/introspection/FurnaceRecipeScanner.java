/*
 * Copies the game's furnace recipe map into a cached list of input and output stack pairs. scan
 * computes the list once under the object's lock and returns the same unmodifiable list
 * afterwards. If the whole scan fails, it logs an error and keeps whatever pairs were already
 * collected.
 */
package com.pellavo.neiresources.introspection;

import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;

/** Scans registered Minecraft furnace smelting recipes. */
public final class FurnaceRecipeScanner {

    private List<FurnaceRecipeEntry> cachedEntries;

    public synchronized List<FurnaceRecipeEntry> scan() {
        if (cachedEntries == null) {
            cachedEntries = Collections.unmodifiableList(scanEntries());
            NEIResourcesLog.debug("Furnace recipe scanner discovered " + cachedEntries.size() + " recipes.");
        }
        return cachedEntries;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private List<FurnaceRecipeEntry> scanEntries() {
        final List<FurnaceRecipeEntry> entries = new ArrayList<FurnaceRecipeEntry>();

        try {
            final Map recipes = FurnaceRecipes.func_77602_a().func_77599_b();
            // A null recipe map gives an empty list.
            if (recipes == null) {
                return entries;
            }

            for (Object object : recipes.entrySet()) {
                try {
                    final Map.Entry entry = (Map.Entry) object;
                    // Entries whose key or value is not an ItemStack are dropped without a log
                    // message.
                    if (entry.getKey() instanceof ItemStack && entry.getValue() instanceof ItemStack) {
                        entries.add(new FurnaceRecipeEntry((ItemStack) entry.getKey(), (ItemStack) entry.getValue()));
                    }
                } catch (Throwable throwable) {
                    NEIResourcesLog.warn("Skipping furnace recipe that failed to scan.");
                }
            }
        } catch (Throwable throwable) {
            NEIResourcesLog.error("Furnace recipe scan failed.", throwable);
        }

        return entries;
    }

    public static final class FurnaceRecipeEntry {

        private final ItemStack input;
        private final ItemStack output;

        /**
         * Null stacks stay null; non-null stacks pass through func_77946_l here and again on each
         * getter call.
         */
        private FurnaceRecipeEntry(ItemStack input, ItemStack output) {
            this.input = input == null ? null : input.func_77946_l();
            this.output = output == null ? null : output.func_77946_l();
        }

        public ItemStack getInput() {
            return input == null ? null : input.func_77946_l();
        }

        public ItemStack getOutput() {
            return output == null ? null : output.func_77946_l();
        }
    }
}
