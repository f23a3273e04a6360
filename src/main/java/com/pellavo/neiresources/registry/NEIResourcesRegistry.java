/*
 * Rebuilds the whole resource index in one pass. registerAll clears both singleton registries and
 * runs the built-in modules, the optional mod compat hooks and the mob-info coexistence setup. It
 * then adds reverse drop pages and, when debug logging is on, one debug entry. Order matters
 * because registerReverseEntries only links drop pages to mob entries already present in
 * ResourceEntryRegistry. Compat classes are loaded by name through reflection, and only when their
 * mod id is loaded.
 */
package com.pellavo.neiresources.registry;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.mob.NormalizedMobInfoRegistry;
import com.pellavo.neiresources.compat.mobsinfo.MobsInfoCompat;
import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.module.NEIResourcesModuleRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import cpw.mods.fml.common.Loader;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public final class NEIResourcesRegistry {

    private static final NEIResourcesModuleRegistry MODULE_REGISTRY = new NEIResourcesModuleRegistry();

    private NEIResourcesRegistry() {
    }

    public static void registerAll() {
        ResourceEntryRegistry resourceRegistry = ResourceEntryRegistry.INSTANCE;
        // Both registries are cleared first so that a repeated call starts from an empty state.
        resourceRegistry.clear();
        DropSourceRegistry.INSTANCE.clear();

        MODULE_REGISTRY.registerBuiltinModules();
        MODULE_REGISTRY.registerAll(resourceRegistry);
        registerCompatEntries(resourceRegistry);
        MobsInfoCompat.configureCoexistence(NormalizedMobInfoRegistry.collect());
        DropSourceRegistry.INSTANCE.registerReverseEntries(resourceRegistry);
        // Runs after registerReverseEntries, so reverse pages already read their related mob
        // stacks from these entries before they are removed.
        if (NEIResourcesConfig.preferMobsInfoViewer) {
            int removed = resourceRegistry.removeMobViewerEntries();
            NEIResourcesLog.info("Suppressed " + removed + " built-in mob viewer entries because MobsInfo integration succeeded.");
        }
        registerDebugEntries(resourceRegistry);

        NEIResourcesLog.info("Resource registry initialized with " + resourceRegistry.size() + " entries.");
    }

    private static void registerCompatEntries(ResourceEntryRegistry registry) {
        registerCompatEntries(registry, "lotr", "com.pellavo.neiresources.compat.lotr.LOTRCompat", "LOTR");
        registerCompatEntries(registry, "hbm", "com.pellavo.neiresources.compat.hbm.HBMCompat", "HBM");
    }

    /**
     * Class.forName keeps the compat class unloaded unless the mod is present. The hook must be a
     * static registerResourceEntries(ResourceEntryRegistry), since invoke gets a null receiver.
     * Any Throwable, including a missing class or an exception inside the hook, is logged, and the
     * remaining hooks still run.
     */
    private static void registerCompatEntries(ResourceEntryRegistry registry, String modId, String className, String name) {
        if (!Loader.isModLoaded(modId)) {
            return;
        }
        try {
            Class<?> compatClass = Class.forName(className);
            compatClass.getDeclaredMethod("registerResourceEntries", ResourceEntryRegistry.class).invoke(null, registry);
        } catch (Throwable throwable) {
            NEIResourcesLog.warn("Failed to register " + name + " resource entries.", throwable);
        }
    }

    private static void registerDebugEntries(ResourceEntryRegistry registry) {
        // The debug entry is tied to the debugLogging flag, so normal runs never register it.
        if (!NEIResourcesConfig.debugLogging) {
            return;
        }

        registry.register(ResourceEntry.builder()
                .target(new ItemStack(Items.field_151044_h))
                .source("debug")
                .line("Debug resource entry")
                .line("This entry only appears when debug logging is enabled.")
                .related(new ItemStack(Blocks.field_150365_q))
                .build());

        NEIResourcesLog.debug("Registered temporary debug resource entry for minecraft:coal.");
    }
}
