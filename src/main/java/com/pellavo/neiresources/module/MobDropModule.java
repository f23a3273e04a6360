/*
 * Fills the resource registry with mob information: vanilla entries every time, plus scanned
 * entity spawn entries when that option is set.
 */
package com.pellavo.neiresources.module;

import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.provider.VanillaInformationProvider;
import com.pellavo.neiresources.provider.auto.EntitySpawnAutoProvider;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

public final class MobDropModule implements NEIResourcesModule {
    private final EntitySpawnAutoProvider entitySpawnProvider = new EntitySpawnAutoProvider();
    private final VanillaInformationProvider vanillaInformationProvider = new VanillaInformationProvider();

    @Override
    public String getId() {
        return "mob_drops";
    }

    @Override
    public boolean isEnabled() {
        return NEIResourcesConfig.enableMobDrops;
    }

    @Override
    public void register(ResourceEntryRegistry registry) {
        // Runs whenever the module is enabled, and before the spawn provider, so vanilla entries
        // are registered first.
        vanillaInformationProvider.registerEntries(registry);

        // This flag is separate from enableMobDrops, so spawn scanning can be turned off while
        // vanilla entries stay.
        if (NEIResourcesConfig.enableAutoEntitySpawnInfo) {
            entitySpawnProvider.registerEntries(registry);
        }

        NEIResourcesLog.info("Initialized module: " + getId());
    }
}
