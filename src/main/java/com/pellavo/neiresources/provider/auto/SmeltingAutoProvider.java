/*
 * Registers a forward entry on the input of each valid furnace recipe, then one reverse entry for
 * each distinct output, listing every input that smelts into it. Outputs are grouped by item,
 * meta, stack size and the func_77978_p part, and LinkedHashMap keeps both passes in recipe order.
 */
package com.pellavo.neiresources.provider.auto;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.introspection.FurnaceRecipeScanner;
import com.pellavo.neiresources.introspection.RegistryIntrospectionService;
import com.pellavo.neiresources.provider.ResourceEntryProvider;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class SmeltingAutoProvider implements ResourceEntryProvider {
    @Override
    public void registerEntries(ResourceEntryRegistry registry) {
        int count = 0;
        Map<String, List<ItemStack>> inputs = new LinkedHashMap<String, List<ItemStack>>();
        Map<String, ItemStack> outputs = new LinkedHashMap<String, ItemStack>();
        for (FurnaceRecipeScanner.FurnaceRecipeEntry recipe : RegistryIntrospectionService.INSTANCE
                .getFurnaceRecipeEntries()) {
            ItemStack input = recipe.getInput();
            ItemStack output = recipe.getOutput();
            if (AutoProviderUtil.isValid(input) && AutoProviderUtil.isValid(output)) {
                // Forward entries are registered at once, one per recipe, so an input used in two
                // recipes gets two entries.
                registry.register(ResourceEntry.builder().target(input).source("auto:smelting")
                        .line("Smelts Into: " + output.field_77994_a + " x " + AutoProviderUtil.name(output))
                        .related(output).build());
                count++;
                // Stack size is part of the key, so recipes that give 1 and 2 of the same item
                // yield separate reverse entries.
                String key = Item.func_150891_b(output.func_77973_b()) + ":" + output.func_77960_j() + ":"
                        + output.field_77994_a + ":" + output.func_77978_p();
                List<ItemStack> sources = inputs.get(key);
                if (sources == null) {
                    sources = new ArrayList<ItemStack>();
                    inputs.put(key, sources);
                    // The first output seen for a key is stored as the reverse target; later
                    // recipes only add inputs.
                    outputs.put(key, output);
                }
                sources.add(input);
            }
        }
        for (Map.Entry<String, List<ItemStack>> group : inputs.entrySet()) {
            // The reverse entry starts with the source count, followed by one "Smelted From" line
            // per input in recipe order.
            ResourceEntry.Builder builder = ResourceEntry.builder().target(outputs.get(group.getKey()))
                    .source("auto:smelting:reverse").line("Furnace sources: " + group.getValue().size())
                    .related(group.getValue());
            for (ItemStack input : group.getValue()) {
                builder.line("Smelted From: " + AutoProviderUtil.name(input));
            }
            registry.register(builder.build());
            count++;
        }
        // The logged count sums forward and reverse entries.
        NEIResourcesLog
                .info("Smelting auto provider registered " + count + " entries.");
    }
}
