/*
 * Groups drop rows from DropSourceRegistry by entity class into one NormalizedMobInfo per mob.
 * collect() walks the registry entries in order and skips rows without an entity class or dropped
 * item. Each remaining row goes to a per-class Builder kept in a LinkedHashMap, so mobs come out
 * in first-seen order. Each row becomes one NormalizedMobDrop: its free-text notes are trimmed and
 * filtered, its type string is mapped to an enum, missing amounts default to 1 and its chance text
 * is parsed to basis points. Debug-only output depends on NEIResourcesConfig.debugLogging at the
 * moment collect() runs.
 */
package com.pellavo.neiresources.api.mob;

import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.registry.DropSourceEntry;
import com.pellavo.neiresources.registry.DropSourceRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NormalizedMobInfoRegistry {
    private NormalizedMobInfoRegistry() {}

    public static List<NormalizedMobInfo> collect() {
        final Map<Class<?>, Builder> builders = new LinkedHashMap<Class<?>, Builder>();

        for (final DropSourceEntry entry : DropSourceRegistry.INSTANCE.getEntries()) {
            if (entry.getEntityClass() == null || entry.getDroppedItem() == null) continue;

            Builder builder = builders.get(entry.getEntityClass());
            if (builder == null) {
                // The name is taken from the first row seen for a class; later rows for the same
                // class do not change it.
                builder = new Builder(entry.getEntityClass(), entry.getSourceMobName());
                builders.put(entry.getEntityClass(), builder);
            }
            builder.add(entry);
        }

        final List<NormalizedMobInfo> result = new ArrayList<NormalizedMobInfo>();
        for (final Builder builder : builders.values()) {
            result.add(builder.build());
        }
        return result;
    }

    private static final class Builder {
        private final Class<?> entityClass;
        private final String name;
        private final List<NormalizedMobInfo.NormalizedMobDrop> drops = new ArrayList<NormalizedMobInfo.NormalizedMobDrop>();
        private final List<String> notes = new ArrayList<String>();
        private final List<String> debugNotes = new ArrayList<String>();

        Builder(final Class<?> entityClass, final String name) {
            this.entityClass = entityClass;
            this.name = name;
        }

        void add(final DropSourceEntry entry) {
            // Notes are gathered in a fixed order: conditional, looting, rare, then equipment.
            final List<String> dropNotes = new ArrayList<String>();
            addClean(dropNotes, entry.getConditionalNotes());
            addClean(dropNotes, entry.getLootingNotes());
            addClean(dropNotes, entry.getRareDropNotes());
            addClean(dropNotes, entry.getEquipmentDropNotes());
            // With debug logging on, one source line is added per drop row, so a mob built from
            // three rows gets three debug lines.
            if (NEIResourcesConfig.debugLogging)
                this.debugNotes.add("\u00a7cDebug source: " + entry.getSourceId());

            // A null amount defaults to 1, so a row with no amount data reads as exactly one item.
            final Integer min = entry.getMinAmount();
            final Integer max = entry.getMaxAmount();
            // The looting flag is set whenever the row has any looting note string, even a blank
            // one that addClean discards.
            this.drops.add(new NormalizedMobInfo.NormalizedMobDrop(
                entry.getDroppedItem(),
                type(entry.getDropType()),
                min == null ? 1 : min.intValue(),
                max == null ? 1 : max.intValue(),
                chance(entry.getChanceWithoutLooting()),
                entry.getLootingNotes() != null,
                dropNotes
            ));
        }

        NormalizedMobInfo build() {
            return new NormalizedMobInfo(this.entityClass, this.name, this.drops, this.notes, this.debugNotes);
        }
    }

    /**
     * Adds the trimmed text unless it is null or blank. With debug logging off, the prefix check
     * below ignores case, so "Source:" and "SOURCE:" are dropped alike.
     */
    private static void addClean(final List<String> notes, final String text) {
        if (text == null) return;
        final String trimmed = text.trim();
        if (trimmed.length() == 0) return;
        final String lower = trimmed.toLowerCase();
        // Source/evidence notes are only shown with debug logging enabled.
        if (!NEIResourcesConfig.debugLogging && (
            lower.startsWith("source:") || lower.startsWith("evidence:")
        )) return;
        notes.add(trimmed);
    }

    /**
     * Matches substrings in priority order, ignoring case. "Rare equipment" becomes RARE because
     * "rare" is tested first, "held item" becomes EQUIPMENT, and null or unmatched text becomes
     * NORMAL.
     */
    private static NormalizedMobInfo.NormalizedMobDrop.Type type(final String type) {
        final String t = type == null ? "" : type.toLowerCase();
        if (t.indexOf("rare") >= 0) return NormalizedMobInfo.NormalizedMobDrop.Type.RARE;
        if (t.indexOf("equipment") >= 0 || t.indexOf("held") >= 0) return NormalizedMobInfo.NormalizedMobDrop.Type.EQUIPMENT;
        if (t.indexOf("conditional") >= 0) return NormalizedMobInfo.NormalizedMobDrop.Type.ADDITIONAL;
        return NormalizedMobInfo.NormalizedMobDrop.Type.NORMAL;
    }

    // Parses the number before the first '%' into basis points (percent * 100).
    private static Integer chance(final String text) {
        // Example: in "Drops 12.5% of the time" the '%' is at index 10. The scan walks back over
        // '5', '.', '2' and '1' to index 6 and stops at the space, so "12.5" yields 1250.
        if (text == null) return null;
        final int pct = text.indexOf('%');
        // A missing '%', or one at index 0 with no number before it, gives null.
        if (pct <= 0) return null;
        // The scan starts just before '%' without checking that character. In "abc%" the substring
        // is "c", parsing fails and the result is null.
        int start = pct - 1;
        while (start > 0 && (Character.isDigit(text.charAt(start - 1)) || text.charAt(start - 1) == '.')) start--;
        // Text the parser rejects, such as "1.2.3", lands in the catch and yields null. Rounding
        // means 0.333% becomes 33.
        try { return (int) Math.round(Double.parseDouble(text.substring(start, pct)) * 100D); }
        catch (final Exception ignored) { return null; }
    }
}
