/*
 * Adds dungeon loot entries to the resource registry by delegating to a loot auto-provider.
 */
package com.pellavo.neiresources.module;

import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.provider.auto.LootAutoProvider;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

public final class DungeonLootModule implements NEIResourcesModule {
    private final LootAutoProvider lootProvider = new LootAutoProvider();

    @Override
    public String getId() {
        return "dungeon_loot";
    }

    @Override
    public boolean isEnabled() {
        return NEIResourcesConfig.enableDungeonLoot;
    }

    @Override
    public void register(ResourceEntryRegistry registry) {
        // With the module enabled, entries are still added only when the auto loot flag is also
        // on; otherwise register just logs.
        if (NEIResourcesConfig.enableAutoLootInfo) {
            lootProvider.registerEntries(registry);
        }

        NEIResourcesLog.info("Initialized module: " + getId());
    }
}
