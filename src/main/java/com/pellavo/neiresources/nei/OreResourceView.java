/*
 * Turns non-entity ore and material resource entries into a set of NEI pages for each alias of the
 * requested stack. For each alias, create gathers the accepted candidates whose targets share that
 * alias and adds them to the caller's consumed set. It then sorts the stacks into ore, block and
 * recipe grids and merges entries with identical information into profile cards, using keys from
 * groupKey. The output is an overview page, then card pages and grid pages in a fixed order, then
 * optional ore-dictionary and debug pages.
 */
package com.pellavo.neiresources.nei;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationCategory;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.registry.OreTargetAliasRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/** Builds the non-entity NEI pages for ore/material targets. */
final class OreResourceView {
    private OreResourceView() {}

    /**
     * Entity entries are always rejected; any other entry passes only if its source id matches one
     * of the listed prefixes or is exactly "auto:ore_dictionary".
     */
    static boolean accepts(ResourceEntry entry) {
        if (entry.getEntityClass() != null) return false;
        String source = entry.getSourceId();
        return source.startsWith("manual_vanilla_ores:")
            || source.startsWith("hbm:ore:")
            || source.startsWith("hbm:manual_ore:")
            || source.startsWith("lotr:manual_ore:")
            || source.startsWith("lotr:vanilla_ore_context:")
            || source.equals("auto:ore_dictionary")
            || source.startsWith("auto:block_drops")
            || source.startsWith("auto:smelting");
    }

    /**
     * Returns pages in alias order, with each non-empty alias group producing its own block of
     * pages; an alias with no matching accepted candidate adds nothing and consumes nothing.
     */
    static List<ResourceEntry> create(ItemStack requested, List<ResourceEntry> candidates,
            Set<ResourceEntry> consumed) {
        List<ResourceEntry> pages = new ArrayList<>();
        for (String alias : OreTargetAliasRegistry.INSTANCE.aliasesFor(requested)) {
            List<ResourceEntry> group = new ArrayList<>();
            for (ResourceEntry entry : candidates) {
                if (!accepts(entry)) continue;
                Set<String> entryAliases = OreTargetAliasRegistry.INSTANCE.aliasesFor(entry.getTarget());
                if (entryAliases.contains(alias)) group.add(entry);
            }
            // Only entries that end up on a page are added to consumed, so an empty group leaves
            // the caller's set unchanged.
            if (group.isEmpty()) continue;
            consumed.addAll(group);

            String material = materialName(alias);
            List<ItemStack> ores = new ArrayList<>();
            List<ItemStack> blocks = new ArrayList<>();
            List<ItemStack> recipes = new ArrayList<>();
            // Start with every stack the registry knows for this alias, then the requested stack.
            for (ItemStack stack : OreTargetAliasRegistry.INSTANCE.stacksForAlias(alias)) addStack(isOre(stack) ? ores : blocks, stack);
            // The requested stack is placed in a grid even if no entry targets it, so the grids
            // always show it.
            addStack(isOre(requested) ? ores : blocks, requested);

            Map<String, List<ResourceEntry>> generation = new LinkedHashMap<>();
            Map<String, List<ResourceEntry>> processing = new LinkedHashMap<>();
            Set<String> oreNames = new LinkedHashSet<>();
            List<InformationLine> debug = new ArrayList<>();

            for (ResourceEntry entry : group) {
                addStack(isOre(entry.getTarget()) ? ores : blocks, entry.getTarget());
                // Ore-dictionary entries add only their line values as names and never create a
                // card.
                if (entry.getSourceId().equals("auto:ore_dictionary")) {
                    for (InformationCategory category : entry.getCategories())
                        for (InformationLine line : category.getLines()) oreNames.add(line.getValue());
                } else {
                    // Sources starting with "auto:" are drops and smelting, so they go to
                    // Processing; manual and HBM sources go to Generation.
                    Map<String, List<ResourceEntry>> bucket =
                        entry.getSourceId().startsWith("auto:") ? processing : generation;
                    String key = groupKey(entry, bucket == processing);
                    List<ResourceEntry> sameProfile = bucket.get(key);
                    if (sameProfile == null) { sameProfile = new ArrayList<>(); bucket.put(key, sameProfile); }
                    sameProfile.add(entry);
                }
                // A related stack goes to the recipe grid only if it is not already an ore or
                // block form; a stack added to ores or blocks later in the loop may therefore also
                // appear here.
                for (ItemStack stack : entry.getRelatedStacks()) if (!contains(ores, stack) && !contains(blocks, stack)) addStack(recipes, stack);
                // Debug lines are collected only while debugLogging is on; otherwise the Debug
                // Info page is never added.
                if (NEIResourcesConfig.debugLogging) {
                    debug.add(InformationLine.debug("Source", entry.getSourceId()));
                    for (InformationCategory category : entry.getCategories()) if (category.getName().equals("Debug Info")) debug.addAll(category.getLines());
                }
            }

            List<InformationLine> overview = new ArrayList<>();
            overview.add(new InformationLine(null, material));
            // Counts are taken after the loop, so they include stacks from the registry, the
            // requested stack and every entry target.
            overview.add(new InformationLine("Generation profiles", String.valueOf(generation.size())));
            overview.add(new InformationLine("Ore variants", String.valueOf(ores.size())));
            overview.add(new InformationLine("Related forms", String.valueOf(blocks.size())));
            overview.add(new InformationLine(null, "Use the section buttons above. NEI page arrows show any continuation pages."));
            overview.add(new InformationLine(null, "Left-click an icon for material info; right-click for its exact details. R/U keep normal NEI recipes."));
            pages.add(page(requested, material, "Overview", overview));

            // The insertion order fixes the page order shown to the player.
            addGroups(pages, requested, material, "Generation / Sources", generation);
            addGrid(pages, requested, material, "Physical Variants", ores);
            addGroups(pages, requested, material, "Processing / Drops", processing);
            addGrid(pages, requested, material, "Sources / Results", recipes);
            addGrid(pages, requested, material, "Related Forms", blocks);
            if (!oreNames.isEmpty()) {
                List<InformationLine> lines = new ArrayList<>();
                lines.add(new InformationLine(null, "Membership links forms; it does not imply identical generation or recipes."));
                for (String name : oreNames) lines.add(new InformationLine(null, name));
                pages.add(page(requested, material, "Ore Dictionary", lines));
            }
            if (!debug.isEmpty()) pages.add(page(requested, material, "Debug Info", debug));
        }
        return pages;
    }

    /**
     * Builds one page listing every merged card; each map value holds entries with the same
     * groupKey, so the first entry stands for the category lines the whole group shares.
     */
    private static void addGroups(List<ResourceEntry> pages, ItemStack target, String material, String title,
            Map<String, List<ResourceEntry>> groups) {
        List<InformationLine> lines = new ArrayList<>();
        List<ItemStack> related = new ArrayList<>();
        for (List<ResourceEntry> group : groups.values()) {
            ResourceEntry first = group.get(0);
            List<ItemStack> variants = new ArrayList<>();
            for (ResourceEntry entry : group) { addStack(variants, entry.getTarget()); addStack(related, entry.getTarget()); }
            // HBM ore groups can merge targets from different dimensions and hosts, so they get a
            // fixed label instead of the first target's name.
            String profileLabel = first.getSourceId().startsWith("hbm:ore:")
                ? "Celestial generation" : first.getTarget().func_82833_r();
            // The § codes make the heading bold and then reset it; the variant count is shown only
            // when the group covers more than one distinct target.
            lines.add(new InformationLine(null, "§l" + profileLabel + (variants.size() > 1 ? " (" + variants.size() + " variants)" : "") + "§r"));
            // Lists one line for each HBM entry, using its dimension as the label and its host
            // block as the value; a missing line leaves an empty string.
            if (first.getSourceId().startsWith("hbm:ore:")) {
                for (ResourceEntry entry : group) {
                    String dimension = ""; String host = "";
                    for (InformationCategory category : entry.getCategories())
                        for (InformationLine line : category.getLines()) {
                            if (line.getLabel().equals("Dimension/planet")) dimension = line.getValue();
                            if (line.getLabel().equals("Host block")) host = line.getValue();
                        }
                    lines.add(new InformationLine(dimension, host));
                }
            }
            for (InformationCategory category : first.getCategories()) {
                if (category.getName().equals("Debug Info")) continue;
                for (InformationLine line : category.getLines()) {
                    // Leave out lines that do not hold for the whole merged group
                    // or that are already listed per entry above.
                    if ((first.getSourceId().equals("auto:block_drops:merged") && line.getLabel().equals("Dropped from"))
                        || (first.getSourceId().equals("auto:smelting:reverse") && line.getValue().startsWith("Smelted From:"))
                        || (first.getSourceId().startsWith("hbm:ore:") && (line.getLabel().equals("Dimension/planet") || line.getLabel().equals("Host block")))) continue;
                    lines.add(line);
                }
            }
            // Related stacks are part of the group key, so the first entry's related stacks are
            // the same as the other entries'.
            for (ItemStack stack : first.getRelatedStacks()) addStack(related, stack);
        }
        // No page is added when every map was empty; the page's related stacks are all the group
        // targets plus their related stacks.
        if (!lines.isEmpty()) pages.add(ResourceEntry.builder().target(target).displayName(material).source("view:material")
            .category(title, lines).related(related).build());
    }

    /**
     * Equal keys merge entries into one card. For example, two "lotr:manual_ore:" entries get the
     * target's stackKey, so they merge only if the target and all info match, while processing
     * entries leave the target out and merge across targets.
     */
    private static String groupKey(ResourceEntry entry, boolean processingCard) {
        StringBuilder out = new StringBuilder(entry.getSourceId());
        if (!processingCard && !entry.getSourceId().startsWith("hbm:ore:")) out.append('|').append(stackKey(entry.getTarget()));
        // Merged drops keep their target even on a processing card because their "Dropped from"
        // lines are hidden in addGroups.
        if (entry.getSourceId().equals("auto:block_drops:merged")) out.append('|').append(stackKey(entry.getTarget()));
        // Reverse smelting also keys on the target's field_77994_a, so different output amounts
        // stay on separate cards.
        if (entry.getSourceId().equals("auto:smelting:reverse")) out.append('|').append(stackKey(entry.getTarget())).append(':').append(entry.getTarget().field_77994_a);
        for (InformationCategory category : entry.getCategories()) {
            if (category.getName().equals("Debug Info")) continue;
            out.append('|').append(category.getName());
            for (InformationLine line : category.getLines()) {
                // Dimension/planet and Host block are listed per entry on the group card.
                // Removing them from identity lets equivalent drop/source profiles merge.
                if (entry.getSourceId().startsWith("hbm:ore:") && (line.getLabel().equals("Dimension/planet") || line.getLabel().equals("Host block"))) continue;
                out.append('|').append(line.getLabel()).append('=').append(line.getValue());
            }
        }
        // Related stacks and their field_77994_a values are part of the key, so entries listing
        // different results never merge.
        for (ItemStack stack : entry.getRelatedStacks()) out.append('|').append(stackKey(stack)).append(':').append(stack.field_77994_a);
        return out.toString();
    }

    private static ResourceEntry page(ItemStack target, String material, String title, List<InformationLine> lines) {
        return ResourceEntry.builder().target(target).displayName(material).source("view:material")
            .category(title, lines).build();
    }

    /**
     * Grid pages carry their title in the source id after "view:grid:", which gridTitle reads
     * back.
     */
    private static void addGrid(List<ResourceEntry> pages, ItemStack target, String material, String title,
            List<ItemStack> stacks) {
        if (!stacks.isEmpty()) pages.add(ResourceEntry.builder().target(target).displayName(material)
            .source("view:grid:" + title).related(stacks).build());
    }

    static boolean isGrid(ResourceEntry entry) { return entry.getSourceId().startsWith("view:grid:"); }
    static boolean isView(ResourceEntry entry) { return entry.getSourceId().startsWith("view:"); }
    static String gridTitle(ResourceEntry entry) { return entry.getSourceId().substring("view:grid:".length()); }

    /**
     * Decides the ores-versus-blocks grid: if any dictionary name starts with "ore", the result is
     * true; otherwise a name starting with "block" makes it false. For example, a stack named only
     * "blockIron" is false and a block with no dictionary names is true.
     */
    private static boolean isOre(ItemStack stack) {
        Block block = Block.func_149634_a(stack.func_77973_b());
        // Stacks whose item has no block, or maps to Blocks.field_150350_a, are never ores.
        if (block == null || block == Blocks.field_150350_a) return false;
        boolean blockDictionaryName = false;
        for (int id : OreDictionary.getOreIDs(stack)) {
            String name = OreDictionary.getOreName(id);
            if (name.startsWith("ore")) return true;
            if (name.startsWith("block")) blockDictionaryName = true;
        }
        // Treat ordinary non-block-dictionary blocks as world/source materials.
        return !blockDictionaryName;
    }
    /**
     * Joins three values read from the stack with colons; contains treats two stacks as equal when
     * these keys match, so stack size does not count.
     */
    static String stackKey(ItemStack stack) { return Item.func_150891_b(stack.func_77973_b()) + ":" + stack.func_77960_j() + ":" + stack.func_77978_p(); }
    private static boolean contains(List<ItemStack> stacks, ItemStack stack) { for (ItemStack candidate : stacks) if (stackKey(candidate).equals(stackKey(stack))) return true; return false; }
    /**
     * Null stacks, stacks with a null item and duplicates by stackKey are skipped, so each list
     * holds each key at most once.
     */
    private static void addStack(List<ItemStack> stacks, ItemStack stack) { if (stack != null && stack.func_77973_b() != null && !contains(stacks, stack)) stacks.add(stack.func_77946_l()); }
    /**
     * Drops a leading "ore:", splits on underscores and capitalises only the first letter of each
     * word, so "ore:iron_ore" becomes "Iron Ore"; empty words from repeated underscores are
     * skipped.
     */
    private static String materialName(String alias) {
        String raw = alias.startsWith("ore:") ? alias.substring(4) : alias;
        StringBuilder name = new StringBuilder();
        for (String word : raw.split("_")) {
            if (word.length() == 0) continue;
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
