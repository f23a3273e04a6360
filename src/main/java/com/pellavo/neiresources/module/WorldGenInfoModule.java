/*
 * Gives world generation info an id and a config switch, but its register step adds no entries.
 */
package com.pellavo.neiresources.module;

import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

public final class WorldGenInfoModule implements NEIResourcesModule {
    @Override
    public String getId() {
        return "world_gen_info";
    }

    @Override
    public boolean isEnabled() {
        return NEIResourcesConfig.enableWorldGenInfo;
    }

    @Override
    public void register(ResourceEntryRegistry registry) {
        // Nothing is written to the registry, so enabling this module only produces the log line.
        NEIResourcesLog.info("Initialized module: " + getId());
    }
}
