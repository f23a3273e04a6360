/*
 * Groups scanned spawn records by entity name, category, weight and group-size range, collecting
 * each group's biome names in first-seen order. Each group becomes one entry whose target stack
 * carries the entity's numeric id as its meta. Records with no name, or whose name matches no id
 * below 256, produce nothing.
 */
package com.pellavo.neiresources.provider.auto;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.introspection.EntitySpawnScanner;
import com.pellavo.neiresources.introspection.RegistryIntrospectionService;
import com.pellavo.neiresources.provider.ResourceEntryProvider;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.EntityList;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public final class EntitySpawnAutoProvider implements ResourceEntryProvider {
    @Override
    public void registerEntries(ResourceEntryRegistry registry) {
        // LinkedHashMap keeps groups in scan order. The same entity with weight 10 in some biomes
        // and weight 5 in others forms two groups and so two entries.
        Map<String, Group> groups = new LinkedHashMap<String, Group>();
        for (EntitySpawnScanner.EntitySpawnEntry e : RegistryIntrospectionService.INSTANCE.getEntitySpawnEntries()) {
            if (e.getEntityName() == null) {
                continue;
            }
            int id = findEntityId(e.getEntityName());
            if (id < 0) {
                continue;
            }
            String key = e.getEntityName() + "|" + e.getCategory() + "|" + e.getWeight() + "|" + e.getMinGroupCount()
                    + "|" + e.getMaxGroupCount();
            Group g = groups.get(key);
            if (g == null) {
                // The first record is kept for the group; later records share every field the
                // entry reads, so they only add biomes.
                g = new Group(e, id);
                groups.put(key, g);
            }
            // Null biome names are left out and each name is added once.
            if (e.getBiomeName() != null && !g.biomes.contains(e.getBiomeName())) {
                g.biomes.add(e.getBiomeName());
            }
        }
        int count = 0;
        for (Group g : groups.values()) {
            ItemStack egg = new ItemStack(Items.field_151063_bx, 1, g.entityId);
            ResourceEntry.Builder b = ResourceEntry.builder().target(egg).source("auto:entity_spawns")
                    .line("Entity: " + g.entry.getEntityName()).line("Spawns In: " + AutoProviderUtil.join(g.biomes, 8))
                    .line("Spawn Type: " + normalize(g.entry.getCategory())).line("Weight: " + g.entry.getWeight())
                    .line("Group Size: " + g.entry.getMinGroupCount() + "-" + g.entry.getMaxGroupCount());
            if (g.biomes.size() > 8) {
                b.line("Biome Count: " + g.biomes.size());
            }
            registry.register(b.build());
            count++;
        }
        NEIResourcesLog
                .info("Entity spawn auto provider registered " + count + " entries.");
    }

    // Scans the numeric entity ids for one whose registered name matches.
    private static int findEntityId(String entityName) {
        // Ids 0 through 255 are tried in order and the first match wins; -1 means no id matched.
        for (int id = 0; id < 256; id++) {
            String name = EntityList.func_75617_a(id);
            if (entityName.equals(name)) {
                return id;
            }
        }
        return -1;
    }

    private static String normalize(String c) {
        return c;
    }

    private static final class Group {
        final EntitySpawnScanner.EntitySpawnEntry entry;
        final int entityId;
        final List<String> biomes = new ArrayList<String>();

        Group(EntitySpawnScanner.EntitySpawnEntry e, int id) {
            entry = e;
            entityId = id;
        }
    }
}
