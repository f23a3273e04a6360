/*
 * Keeps resource entries in registration order and drops any entry whose derived duplicate key is
 * already held, so a repeated registration is ignored. Lookups scan the whole list: by target
 * stack, entity class or display name. findByTarget adds a second pass that pulls in entries
 * sharing an ore alias with the requested stack through OreTargetAliasRegistry, which clear also
 * empties. The entries and duplicateKeys lists are kept in step by register and rebuilt together
 * by removeMobViewerEntries.
 */
package com.pellavo.neiresources.registry;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationCategory;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public final class ResourceEntryRegistry {

    /**
     * Shared instance; the private constructor means every caller goes through this one registry.
     */
    public static final ResourceEntryRegistry INSTANCE = new ResourceEntryRegistry();

    private final List<ResourceEntry> entries = new ArrayList<ResourceEntry>();
    /**
     * Holds one key per stored entry; it must track the entries list, otherwise removed entries
     * could never be registered again, or duplicates would slip through.
     */
    private final List<String> duplicateKeys = new ArrayList<String>();

    private ResourceEntryRegistry() {
    }

    public void clear() {
        entries.clear();
        duplicateKeys.clear();
        // Alias data is reset together with the entries, so alias matches in findByTarget stay
        // empty until aliases are registered again.
        OreTargetAliasRegistry.INSTANCE.clear();
    }

    public void register(ResourceEntry entry) {
        if (entry == null) {
            NEIResourcesLog.debug("Rejected null resource entry.");
            return;
        }
        if (entry.getTarget() == null) {
            NEIResourcesLog.debug("Rejected resource entry with null target.");
            return;
        }

        // Two entries with the same target values, source id, category lines and related stacks
        // give the same key; only the first registered is kept.
        String key = duplicateKey(entry);
        if (duplicateKeys.contains(key)) {
            NEIResourcesLog.debug("Skipped duplicate resource entry: " + key);
            return;
        }
        duplicateKeys.add(key);
        entries.add(entry);
    }

    public List<ResourceEntry> getEntries() {
        // Copies before wrapping, so the caller holds a snapshot that later register, clear or
        // remove calls do not change.
        return Collections.unmodifiableList(new ArrayList<ResourceEntry>(entries));
    }

    public List<ResourceEntry> findByTarget(ItemStack target) {
        if (target == null) {
            return Collections.emptyList();
        }

        // Besides direct matches, entries whose target shares an ore alias
        // with the requested stack are shown too. Entries tagged with an
        // entity class and reverse-drop entries are never pulled in through
        // aliasing.
        List<ResourceEntry> matches = new ArrayList<ResourceEntry>();
        List<ResourceEntry> directMatches = new ArrayList<ResourceEntry>();
        for (ResourceEntry entry : entries) {
            if (matches(entry.getTarget(), target)) {
                directMatches.add(entry);
                matches.add(entry);
            }
        }

        int aliasMatches = 0;
        // The alias pass runs only when the requested stack has at least one alias, otherwise only
        // direct matches are returned.
        if (!OreTargetAliasRegistry.INSTANCE.aliasesFor(target).isEmpty()) {
            // Seeded with the direct matches so an entry found directly is not added a second
            // time; membership uses the entry's equals and hashCode.
            Set<ResourceEntry> seen = new HashSet<ResourceEntry>(matches);
            for (ResourceEntry entry : entries) {
                if (entry.getEntityClass() != null) {
                    continue;
                }
                if (entry.getSourceId().startsWith("reverse_drops:")) {
                    continue;
                }
                if (!seen.contains(entry)
                    && OreTargetAliasRegistry.INSTANCE.sharesAlias(entry.getTarget(), target)) {
                    matches.add(entry);
                    seen.add(entry);
                    aliasMatches++;
                }
            }
        }

        NEIResourcesLog.debug("Resource target lookup directMatches=" + directMatches.size()
            + ", aliasMatches=" + aliasMatches + ", total=" + matches.size() + ".");
        return Collections.unmodifiableList(matches);
    }

    /**
     * Runs only the direct test from findByTarget, with no alias pass and no logging; a null
     * target yields an empty list because matches returns false for null.
     */
    public List<ResourceEntry> findExact(ItemStack target) {
        List<ResourceEntry> matches = new ArrayList<ResourceEntry>();
        for (ResourceEntry entry : entries) {
            if (matches(entry.getTarget(), target)) {
                matches.add(entry);
            }
        }
        return Collections.unmodifiableList(matches);
    }

    /** Entries registered against the given entity class. */
    public List<ResourceEntry> findByEntityClass(Class<?> entityClass) {
        if (entityClass == null) {
            return Collections.emptyList();
        }
        List<ResourceEntry> matches = new ArrayList<ResourceEntry>();
        for (ResourceEntry entry : entries) {
            if (entry != null && entityClass.equals(entry.getEntityClass())) {
                matches.add(entry);
            }
        }
        return Collections.unmodifiableList(matches);
    }

    /** Entries whose display name matches the given name exactly (ignoring case). */
    public List<ResourceEntry> findByDisplayName(String displayName) {
        // A null, empty or whitespace-only name returns nothing rather than comparing against
        // every entry.
        if (displayName == null || displayName.trim().length() == 0) {
            return Collections.emptyList();
        }
        List<ResourceEntry> matches = new ArrayList<ResourceEntry>();
        for (ResourceEntry entry : entries) {
            if (entry == null || entry.getDisplayName() == null) {
                continue;
            }
            if (displayName.equalsIgnoreCase(entry.getDisplayName())) {
                matches.add(entry);
            }
        }
        return Collections.unmodifiableList(matches);
    }

    /**
     * Removes registered entries tagged with an entity class, except the
     * reverse-drop entries, then rebuilds the duplicate keys.
     */
    public int removeMobViewerEntries() {
        int removed = 0;
        // Walks backwards so removing index i does not shift entries not yet visited.
        for (int i = entries.size() - 1; i >= 0; i--) {
            ResourceEntry entry = entries.get(i);
            String source = entry == null ? null : entry.getSourceId();
            if (entry != null && entry.getEntityClass() != null
                && source != null && source.indexOf("reverse_drops:") != 0) {
                entries.remove(i);
                removed++;
            }
        }
        // Keys are rebuilt from the remaining entries so removed ones can be registered again.
        duplicateKeys.clear();
        for (ResourceEntry entry : entries) {
            duplicateKeys.add(duplicateKey(entry));
        }
        return removed;
    }

    public int size() {
        return entries.size();
    }

    /**
     * Joins values read from the target, the source id, every category name with its label=value
     * lines, and every related stack, separated by '|'. It needs a non-null target, which register
     * checks, and non-null category and related-stack lists.
     */
    private String duplicateKey(ResourceEntry entry) {
        ItemStack target = entry.getTarget();
        StringBuilder key = new StringBuilder();
        key.append(Item.func_150891_b(target.func_77973_b())).append(':').append(target.func_77960_j());
        key.append('|').append(entry.getSourceId());
        key.append('|').append(target.field_77994_a);
        key.append('|').append(target.func_77978_p());

        for (InformationCategory category : entry.getCategories()) {
            key.append('|').append(category.getName());
            for (InformationLine line : category.getLines()) {
                key.append('|').append(line.getLabel()).append('=').append(line.getValue());
            }
        }

        for (ItemStack related : entry.getRelatedStacks()) {
            key.append('|').append(Item.func_150891_b(related.func_77973_b())).append(':').append(related.func_77960_j());
            key.append(':').append(related.field_77994_a).append(':').append(related.func_77978_p());
        }
        return key.toString();
    }

    /**
     * Both stacks must be non-null and share the same item instance; when the registered stack
     * passes the check on the next lines, its comparison with the requested stack must also
     * succeed.
     */
    private boolean matches(ItemStack registered, ItemStack requested) {
        if (registered == null || requested == null || registered.func_77973_b() == null
            || requested.func_77973_b() == null) {
            return false;
        }
        if (registered.func_77973_b() != requested.func_77973_b()) {
            return false;
        }
        if (registered.func_77942_o() && !ItemStack.func_77970_a(registered, requested)) {
            return false;
        }

        int registeredMeta = registered.func_77960_j();
        int requestedMeta = requested.func_77960_j();
        // The wildcard on either side matches any meta: registered wildcard against requested 3
        // matches, registered 2 against requested 3 does not.
        return registeredMeta == requestedMeta || registeredMeta == OreDictionary.WILDCARD_VALUE
            || requestedMeta == OreDictionary.WILDCARD_VALUE;
    }
}
