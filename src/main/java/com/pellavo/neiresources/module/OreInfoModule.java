/*
 * Registers ore-related entries: manually defined entries first, then ore dictionary, block drop
 * and smelting entries from automatic providers. Each automatic provider sits behind its own
 * config flag. The providers are created with the module and run in this fixed order on each
 * register call.
 */
package com.pellavo.neiresources.module;

import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.provider.auto.BlockDropAutoProvider;
import com.pellavo.neiresources.provider.auto.OreResourceAutoProvider;
import com.pellavo.neiresources.provider.auto.SmeltingAutoProvider;
import com.pellavo.neiresources.provider.manual.ManualResourceEntryProvider;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

public final class OreInfoModule implements NEIResourcesModule {
    private final ManualResourceEntryProvider manualProvider = new ManualResourceEntryProvider();
    private final OreResourceAutoProvider oreProvider = new OreResourceAutoProvider();
    private final BlockDropAutoProvider blockDropProvider = new BlockDropAutoProvider();
    private final SmeltingAutoProvider smeltingProvider = new SmeltingAutoProvider();

    @Override
    public String getId() {
        return "ore_info";
    }

    @Override
    public boolean isEnabled() {
        return NEIResourcesConfig.enableOreInfo;
    }

    @Override
    public void register(ResourceEntryRegistry registry) {
        // Manual entries go in first and do not depend on any auto flag.
        manualProvider.registerEntries(registry);

        // Each auto flag is checked on its own, so any mix of the three providers can run. With
        // all three off, only manual entries are added.
        if (NEIResourcesConfig.enableAutoOreDictionaryInfo) {
            oreProvider.registerEntries(registry);
        }

        if (NEIResourcesConfig.enableAutoBlockDropInfo) {
            blockDropProvider.registerEntries(registry);
        }

        if (NEIResourcesConfig.enableAutoSmeltingInfo) {
            smeltingProvider.registerEntries(registry);
        }

        NEIResourcesLog.info("Initialized module: " + getId());
    }
}
