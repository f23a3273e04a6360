/*
 * Process-wide store of DropSourceEntry records, reached through INSTANCE, that rejects unresolved
 * and duplicate entries and turns the rest into reverse ResourceEntry pages. register appends
 * accepted entries, tallies exact versus unknown chances and empties the per-item lookup cache,
 * while rejected entries are counted by reason. findByItem and findByEntityClass scan the entry
 * list, and only findByItem caches its results. registerReverseEntries links each page to a mob
 * entry only if that entry is already in the ResourceEntryRegistry when it runs, and clear resets
 * all state.
 */
package com.pellavo.neiresources.registry;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public final class DropSourceRegistry {

    public static final DropSourceRegistry INSTANCE = new DropSourceRegistry();

    private final List<DropSourceEntry> entries = new ArrayList<>();
    /**
     * Lookup results keyed by "itemId:metadata"; emptied on every accepted register and on clear,
     * so no list built before a new entry is returned afterwards.
     */
    private final Map<String, List<DropSourceEntry>> cache = new LinkedHashMap<>();
    /**
     * Counts of accepted entries with and without chance text; reported only in the
     * registerReverseEntries log line.
     */
    private int exactChance;
    private int unknownChance;
    /**
     * Count of rejected registrations per reason text; duplicate reasons embed the normalized
     * source id and drop type, so each such pair gets its own bucket.
     */
    private final Map<String, Integer> suppressedByReason = new LinkedHashMap<>();

    private DropSourceRegistry() {
    }

    public void clear() {
        entries.clear();
        cache.clear();
        unknownChance = 0;
        exactChance = 0;
        suppressedByReason.clear();
    }

    public boolean register(DropSourceEntry entry) {
        if (entry == null) {
            suppressed("null entry");
            return false;
        }
        // An entry whose item does not resolve is counted and dropped rather than stored.
        if (entry.getDroppedItem() == null || entry.getDroppedItem().func_77973_b() == null) {
            suppressed("unresolved item stack");
            return false;
        }

        // Linear scan over all stored entries, so registering n entries costs on the order of n
        // squared comparisons; same decides what counts as a duplicate.
        for (DropSourceEntry existing : entries) {
            if (same(existing, entry)) {
                suppressed("duplicate " + safe(entry.getSourceId()) + " " + safe(entry.getDropType()));
                NEIResourcesLog.debug("Suppressed duplicate drop source: " + entry.getSourceMobName() +
                        " -> " + entry.getDroppedItem().func_82833_r() + " type=" + entry.getDropType() + ".");
                return false;
            }
        }

        entries.add(entry);
        cache.clear();
        // Tallying happens only after acceptance, so rejected entries never affect the exact or
        // unknown counts.
        if (entry.getChanceWithoutLooting() == null) {
            unknownChance++;
        } else {
            exactChance++;
        }
        NEIResourcesLog.debug("Registered drop source: " + entry.getSourceMobName() + " -> " +
                entry.getDroppedItem().func_82833_r() + (entry.getChanceWithoutLooting() == null ?
                        " (unknown chance)" : " (chance " + entry.getChanceWithoutLooting() + ")"));
        return true;
    }

    public List<DropSourceEntry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public Map<String, Integer> getSuppressedByReason() {
        return Collections.unmodifiableMap(suppressedByReason);
    }

    /**
     * The cache key is item id and metadata only. A query with metadata WILDCARD_VALUE has its own
     * key and matches entries of every metadata. Cached lists are unmodifiable and shared between
     * callers. A null stack gets an empty list that is not cached.
     */
    public List<DropSourceEntry> findByItem(ItemStack stack) {
        if (stack == null) {
            return Collections.emptyList();
        }

        String key = key(stack);
        List<DropSourceEntry> cached = cache.get(key);
        if (cached != null) {
            return cached;
        }

        // Uses matches, so an entry stored with WILDCARD_VALUE metadata is found by a query of any
        // metadata, and the result is cached under the query's own key.
        List<DropSourceEntry> matched = new ArrayList<>();
        for (DropSourceEntry entry : entries) {
            if (matches(entry.getDroppedItem(), stack)) {
                matched.add(entry);
            }
        }
        cached = Collections.unmodifiableList(matched);
        cache.put(key, cached);
        return cached;
    }

    /**
     * Not cached, unlike findByItem; entries with a null entity class never match.
     */
    public List<DropSourceEntry> findByEntityClass(Class<?> entityClass) {
        if (entityClass == null) {
            return Collections.emptyList();
        }
        List<DropSourceEntry> matched = new ArrayList<>();
        for (DropSourceEntry entry : entries) {
            // equals on Class means exact class identity, so a subclass of a registered entity
            // class does not match.
            if (entry != null && entityClass.equals(entry.getEntityClass())) {
                matched.add(entry);
            }
        }
        return Collections.unmodifiableList(matched);
    }

    public void registerReverseEntries(ResourceEntryRegistry registry) {
        int items = 0;
        int pages = 0;
        int equipmentPages = 0;
        for (DropSourceEntry entry : entries) {
            // Only the mob name is normalized in the source id; e.g. source "vanilla" and mob
            // "Zombie Pigman" give "reverse_drops:vanilla:zombie_pigman".
            ResourceEntry.Builder builder = ResourceEntry.builder()
                    .target(entry.getDroppedItem())
                    .source("reverse_drops:" + entry.getSourceId() + ":" + safe(entry.getSourceMobName()))
                    .entityClass(entry.getEntityClass());

            // Links the page to a non-reverse entry already registered for the same entity class,
            // if one exists.
            ItemStack mobTarget = mobTarget(registry, entry.getEntityClass());
            if (mobTarget != null) {
                builder.related(mobTarget);
            }

            List<InformationLine> lines = new ArrayList<>();
            lines.add(new InformationLine("Mob", entry.getSourceMobName()));
            lines.add(new InformationLine("Drop type", entry.getDropType()));
            // Equal min and max print one number; otherwise both are joined, e.g. 1 and 3 give
            // "1-3".
            if (entry.getMinAmount() != null) {
                lines.add(new InformationLine("Amount", entry.getMinAmount().equals(entry.getMaxAmount()) ?
                        String.valueOf(entry.getMinAmount()) : entry.getMinAmount() + "-" + entry.getMaxAmount()));
            }
            add(lines, "Chance", entry.getChanceWithoutLooting());
            add(lines, "Condition", entry.getConditionalNotes());
            add(lines, "Looting", entry.getLootingNotes());
            add(lines, "Rare drop", entry.getRareDropNotes());
            add(lines, "Equipment drop", entry.getEquipmentDropNotes());

            builder.category("Drops From", lines);
            registry.register(builder.build());
            pages++;
            // Counted by a case-insensitive "equipment" substring in the drop type, e.g.
            // "Equipment drop" or "rare_equipment".
            if (isEquipment(entry)) {
                equipmentPages++;
            }
        }
        NEIResourcesLog.info("Drop source registry initialized with " + entries.size() + " sources, " +
                pages + " reverse entries, equipmentReverseEntries=" + equipmentPages + ", exactChance=" +
                exactChance + ", unknownChance=" + unknownChance + ", suppressed=" + suppressedByReason + ".");
    }

    /**
     * Skips null and empty values; whitespace-only text would pass this check, but Builder setters
     * never store it.
     */
    private static void add(List<InformationLine> lines, String label, String value) {
        if (value != null && value.length() > 0) {
            lines.add(new InformationLine(label, value));
        }
    }

    private static ItemStack mobTarget(ResourceEntryRegistry registry, Class<?> entityClass) {
        if (registry == null || entityClass == null) {
            return null;
        }
        for (ResourceEntry entry : registry.findByEntityClass(entityClass)) {
            // indexOf(...) != 0 keeps any entry whose source id does not start with
            // "reverse_drops:", so reverse pages never link to one another; the first qualifying
            // entry wins.
            if (entry != null && entry.getSourceId() != null && entry.getSourceId().indexOf("reverse_drops:") != 0) {
                return entry.getTarget();
            }
        }
        return null;
    }

    private void suppressed(String reason) {
        Integer count = suppressedByReason.get(reason);
        suppressedByReason.put(reason, count == null ? 1 : count.intValue() + 1);
    }

    private static boolean isEquipment(DropSourceEntry entry) {
        String type = entry == null ? null : entry.getDropType();
        return type != null && type.toLowerCase().indexOf("equipment") >= 0;
    }

    private static String safe(String value) {
        // Lowercases and collapses each run of non-alphanumerics into one underscore, e.g. "Zombie
        // Pigman!" becomes "zombie_pigman_"; null becomes "unknown", so in same a null field and
        // the text "Unknown" compare equal.
        return value == null ? "unknown" : value.toLowerCase().replaceAll("[^a-z0-9]+", "_");
    }

    private static String key(ItemStack stack) {
        return Item.func_150891_b(stack.func_77973_b()) + ":" + stack.func_77960_j();
    }

    /**
     * Source id and chance are not compared, so the same item, mob, type and condition arriving
     * from two different sources counts as a duplicate.
     */
    private static boolean same(DropSourceEntry left, DropSourceEntry right) {
        return left != null && right != null &&
                matches(left.getDroppedItem(), right.getDroppedItem()) &&
                safe(left.getSourceMobName()).equals(safe(right.getSourceMobName())) &&
                safe(left.getDropType()).equals(safe(right.getDropType())) &&
                safe(left.getConditionalNotes()).equals(safe(right.getConditionalNotes()));
    }

    /**
     * Items are compared by identity. Metadata WILDCARD_VALUE on either side matches any metadata.
     * NBT is ignored.
     */
    private static boolean matches(ItemStack left, ItemStack right) {
        return left != null && right != null && left.func_77973_b() == right.func_77973_b() &&
                (left.func_77960_j() == right.func_77960_j() || left.func_77960_j() == OreDictionary.WILDCARD_VALUE ||
                        right.func_77960_j() == OreDictionary.WILDCARD_VALUE);
    }
}
