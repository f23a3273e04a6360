/*
 * Collects one record per biome spawn-list entry, across every biome in the game's biome array and
 * the four creature categories monster, creature, waterCreature and ambient. scan builds the list
 * once under the object's lock and returns the same unmodifiable list afterwards. scanSpawnList
 * turns each valid entry into an EntitySpawnEntry and looks up the entity's registered name. It
 * handles failures per entry, so one bad entry only logs a warning.
 */
package com.pellavo.neiresources.introspection;

import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.BiomeGenBase;

/**
 * Scans biome spawn lists for entries that can participate in existing NEI
 * spawn egg lookups.
 */
public final class EntitySpawnScanner {

    /**
     * Null until the first scan; after that the same list is returned, so later changes to biome
     * spawn lists are not picked up.
     */
    private List<EntitySpawnEntry> cachedEntries;

    public synchronized List<EntitySpawnEntry> scan() {
        if (cachedEntries == null) {
            cachedEntries = Collections.unmodifiableList(scanEntries());
            NEIResourcesLog.debug("Entity spawn scanner discovered " + cachedEntries.size() + " biome spawn entries.");
        }
        return cachedEntries;
    }

    @SuppressWarnings("rawtypes")
    private List<EntitySpawnEntry> scanEntries() {
        final List<EntitySpawnEntry> entries = new ArrayList<EntitySpawnEntry>();

        try {
            final BiomeGenBase[] biomes = BiomeGenBase.func_150565_n();
            // A null biome array gives an empty list; null slots in the array are skipped below.
            if (biomes == null) {
                return entries;
            }

            for (BiomeGenBase biome : biomes) {
                if (biome == null) {
                    continue;
                }
                // The category string is the label stored on each record. For example, a biome
                // with 3 monster entries, 2 creature entries and empty water and ambient lists
                // adds 5 records. The same entity in several biomes gives one record per biome and
                // category.
                scanSpawnList(entries, biome, "monster", biome.func_76747_a(EnumCreatureType.monster));
                scanSpawnList(entries, biome, "creature", biome.func_76747_a(EnumCreatureType.creature));
                scanSpawnList(entries, biome, "waterCreature", biome.func_76747_a(EnumCreatureType.waterCreature));
                scanSpawnList(entries, biome, "ambient", biome.func_76747_a(EnumCreatureType.ambient));
            }
        } catch (Throwable throwable) {
            NEIResourcesLog.error("Entity spawn scan failed.", throwable);
        }

        return entries;
    }

    @SuppressWarnings("rawtypes")
    private void scanSpawnList(List<EntitySpawnEntry> entries, BiomeGenBase biome, String category, List spawnList) {
        if (spawnList == null) {
            return;
        }

        for (Object object : spawnList) {
            try {
                if (!(object instanceof BiomeGenBase.SpawnListEntry)) {
                    continue;
                }
                final BiomeGenBase.SpawnListEntry spawn = (BiomeGenBase.SpawnListEntry) object;
                // A null entity class gives a null name instead of skipping the entry, so
                // consumers must accept a null entity name. A non-String value from the lookup
                // throws and skips only this entry.
                final String entityName = spawn.field_76300_b == null
                        ? null
                        : (String) EntityList.field_75626_c.get(spawn.field_76300_b);
                // The arguments are positional: the two biome fields fill biomeId and biomeName,
                // and the three spawn fields fill weight, minGroupCount and maxGroupCount in that
                // order.
                entries.add(new EntitySpawnEntry(
                        biome.field_76756_M,
                        biome.field_76791_y,
                        category,
                        entityName,
                        spawn.field_76292_a,
                        spawn.field_76301_c,
                        spawn.field_76299_d));
            } catch (Throwable throwable) {
                NEIResourcesLog.warn("Skipping entity spawn entry that failed introspection.");
            }
        }
    }

    /**
     * Plain immutable record in which entityName may be null.
     */
    public static final class EntitySpawnEntry {

        private final int biomeId;
        private final String biomeName;
        private final String category;
        private final String entityName;
        private final int weight;
        private final int minGroupCount;
        private final int maxGroupCount;

        private EntitySpawnEntry(int biomeId, String biomeName, String category, String entityName,
                                 int weight, int minGroupCount, int maxGroupCount) {
            this.biomeId = biomeId;
            this.biomeName = biomeName;
            this.category = category;
            this.entityName = entityName;
            this.weight = weight;
            this.minGroupCount = minGroupCount;
            this.maxGroupCount = maxGroupCount;
        }

        public int getBiomeId() {
            return biomeId;
        }

        public String getBiomeName() {
            return biomeName;
        }

        public String getCategory() {
            return category;
        }

        public String getEntityName() {
            return entityName;
        }

        public int getWeight() {
            return weight;
        }

        public int getMinGroupCount() {
            return minGroupCount;
        }

        public int getMaxGroupCount() {
            return maxGroupCount;
        }
    }
}
