/*
 * Registers eight fixed pairs, each an ore block and the resource stack it yields, into a
 * ResourceEntryRegistry, each with dimension, typical Y range and notes text. registerEntries
 * calls registerOrePair once per pair and sums the alias counts it returns into one debug log
 * line. registerOrePair resolves the block to a stack through stackFromBlock and registers both
 * stacks under one alias derived from the ore name through OreAliasUtil. It then hands the pair to
 * registerEntry, which builds a ResourceEntry targeting the ore stack, with the resource stack as
 * the related item.
 */
package com.pellavo.neiresources.provider.manual;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.provider.ResourceEntryProvider;
import com.pellavo.neiresources.registry.OreAliasUtil;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class ManualResourceEntryProvider implements ResourceEntryProvider {

    /**
     * Prefix of every source id built here; registerOrePair appends the ore name and ":ore", e.g.
     * "manual_vanilla_ores:oreCoal:ore".
     */
    private static final String SOURCE_ID = "manual_vanilla_ores";

    @Override
    public void registerEntries(ResourceEntryRegistry registry) {
        // A null registry stops everything, alias registration included, because aliases are only
        // registered inside registerOrePair.
        if (registry == null) {
            NEIResourcesLog.debug("Skipped manual resource entries because the registry was null.");
            return;
        }

        // Running total of the alias registrations reported by OreAliasUtil; a skipped pair adds
        // 0.
        int aliasMappings = 0;
        aliasMappings += registerOrePair(registry, Blocks.field_150365_q, new ItemStack(Items.field_151044_h), "oreCoal", "Coal Ore",
                "Overworld", "0-128", "Common fuel and crafting resource.");
        aliasMappings += registerOrePair(registry, Blocks.field_150366_p, new ItemStack(Items.field_151042_j), "oreIron", "Iron Ore",
                "Overworld", "0-64", "Smelts into iron ingots for tools, armor, and machines.");
        aliasMappings += registerOrePair(registry, Blocks.field_150352_o, new ItemStack(Items.field_151043_k), "oreGold", "Gold Ore",
                "Overworld", "0-32", "Smelts into gold ingots for crafting and powered rails.");
        aliasMappings += registerOrePair(registry, Blocks.field_150482_ag, new ItemStack(Items.field_151045_i), "oreDiamond", "Diamond Ore",
                "Overworld", "0-16", "Valuable gem used for durable tools, armor, and crafting.");
        aliasMappings += registerOrePair(registry, Blocks.field_150450_ax, new ItemStack(Items.field_151137_ax), "oreRedstone",
                "Redstone Ore", "Overworld", "0-16", "Drops redstone dust for circuits and crafting.");
        aliasMappings += registerOrePair(registry, Blocks.field_150369_x, new ItemStack(Items.field_151100_aR, 1, 4), "oreLapis",
                "Lapis Lazuli Ore", "Overworld", "0-32", "Drops lapis lazuli dye for enchanting and decoration.");
        aliasMappings += registerOrePair(registry, Blocks.field_150412_bA, new ItemStack(Items.field_151166_bC), "oreEmerald",
                "Emerald Ore", "Overworld", "4-32", "Rare gem commonly used for villager trading.");
        aliasMappings += registerOrePair(registry, Blocks.field_150449_bY, new ItemStack(Items.field_151128_bU), "oreQuartz",
                "Nether Quartz Ore", "Nether", "10-117", "Drops nether quartz for comparators, observers, and decorative blocks.");
        NEIResourcesLog.debug("Manual vanilla ore/resource alias mappings registered=" + aliasMappings + ".");
    }

    /**
     * Returns the sum of the two registerOreAliasGroup results, or 0 when either stack cannot be
     * resolved; in that case neither aliases nor an entry are registered.
     */
    private static int registerOrePair(ResourceEntryRegistry registry, Block oreBlock, ItemStack resourceStack, String oreName,
                                  String sourceName, String dimension, String typicalYRange, String notes) {
        ItemStack oreStack = stackFromBlock(oreBlock);
        // Checking the resource stack here rejects the whole pair; registerEntry on its own would
        // only drop the related link and still register the ore entry.
        if (oreStack == null || resourceStack == null || resourceStack.func_77973_b() == null) {
            NEIResourcesLog.debug("Skipped manual resource entry for missing ore or resource: " + sourceName
                    + ", oreBlock=" + oreBlock + ", resourceStack=" + resourceStack);
            return 0;
        }

        String alias = OreAliasUtil.aliasFromOreName(oreName);
        // The ore stack and the resource stack go under the same alias, so later alias comparisons
        // can link the two.
        int aliases = OreAliasUtil.registerOreAliasGroup(alias, oreStack, false);
        aliases += OreAliasUtil.registerOreAliasGroup(alias, resourceStack, false);
        registerEntry(registry, oreStack, resourceStack, SOURCE_ID + ":" + oreName + ":ore", sourceName, dimension,
                typicalYRange, notes);
        return aliases;
    }

    /**
     * Returns null for a null block or one for which Item.func_150898_a gives null; otherwise it
     * returns a new stack even when its func_77973_b is null, a case registerOrePair then rejects.
     */
    private static ItemStack stackFromBlock(Block block) {
        if (block == null || Item.func_150898_a(block) == null) {
            return null;
        }

        ItemStack stack = new ItemStack(block);
        if (stack.func_77973_b() == null) {
            NEIResourcesLog.debug("Failed vanilla block stack resolution for block " + block + ".");
        }
        return stack;
    }

    private static void registerEntry(ResourceEntryRegistry registry, ItemStack target, ItemStack related, String sourceId,
                                      String sourceName, String dimension, String typicalYRange, String notes) {
        // Guards direct callers; registerOrePair has already excluded this case.
        if (target == null || target.func_77973_b() == null) {
            return;
        }

        // Lines are always added in this order: source, dimension, Y range, notes.
        ResourceEntry.Builder builder = ResourceEntry.builder()
                .target(target)
                .source(sourceId)
                .line("Source: " + sourceName)
                .line("Dimension: " + dimension)
                .line("Typical Y Range: " + typicalYRange)
                .line("Notes: " + notes);

        // The related link is optional here, so an entry without a resolvable related stack is
        // still registered for its target.
        if (related != null && related.func_77973_b() != null) {
            builder.related(related);
        }

        registry.register(builder.build());
    }
}
