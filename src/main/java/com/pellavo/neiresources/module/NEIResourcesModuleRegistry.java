/*
 * Keeps an ordered list of feature modules and runs their registration into a resource registry.
 * registerBuiltinModules fills the list. registerAll then walks it in insertion order, skipping
 * disabled modules and isolating failures. getModules hands out a snapshot.
 */
package com.pellavo.neiresources.module;

import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NEIResourcesModuleRegistry {
    private final List<NEIResourcesModule> modules = new ArrayList<NEIResourcesModule>();

    public void clear() {
        modules.clear();
    }

    public void registerBuiltinModules() {
        // Clearing first makes repeated calls replace the list instead of adding duplicate
        // modules.
        clear();

        registerModule(new OreInfoModule());
        registerModule(new MobDropModule());
        registerModule(new DungeonLootModule());
        registerModule(new WorldGenInfoModule());
    }

    public void registerAll(ResourceEntryRegistry registry) {
        for (NEIResourcesModule module : modules) {
            if (module == null) {
                NEIResourcesLog.debug("Skipped null module.");
                continue;
            }

            String moduleId = module.getId();

            // Enabled state is read when registration runs, not when the module is added.
            if (!module.isEnabled()) {
                NEIResourcesLog.info("Skipped disabled module: " + moduleId);
                continue;
            }

            // Catching Throwable for each module means one failing module is logged and the loop
            // moves on to the rest.
            try {
                module.register(registry);
                NEIResourcesLog.info("Registered module: " + moduleId);
            } catch (Throwable throwable) {
                NEIResourcesLog.error("Failed to register module: " + moduleId, throwable);
            }
        }
    }

    public List<NEIResourcesModule> getModules() {
        // The list is copied before wrapping, so the returned list does not change after a later
        // clear or registerBuiltinModules.
        return Collections.unmodifiableList(new ArrayList<NEIResourcesModule>(modules));
    }

    private void registerModule(NEIResourcesModule module) {
        if (module == null) {
            NEIResourcesLog.debug("Rejected null module.");
            return;
        }

        modules.add(module);
    }
}
