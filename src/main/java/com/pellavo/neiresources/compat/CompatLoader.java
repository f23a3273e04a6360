/*
 * Walks a fixed table of optional integrations at startup. For each one whose mod id the Forge
 * loader reports as loaded, it reflectively calls a static no-argument init on the named class;
 * absent mods get a debug message and are skipped.
 */
package com.pellavo.neiresources.compat;

import com.pellavo.neiresources.util.NEIResourcesLog;

import cpw.mods.fml.common.Loader;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Loads compat modules only when the target mod is present.
 */
public final class CompatLoader {
    /**
     * Each compat class is named only as a string, so it is not loaded unless its mod check
     * passes; array order is the order the modules initialise.
     */
    private static final CompatModule[] MODULES = new CompatModule[] {
            new CompatModule(
                    "lotr",
                    "The Lord of the Rings Mod",
                    "com.pellavo.neiresources.compat.lotr.LOTRCompat"),
            new CompatModule(
                    "hbm",
                    "HBM's Nuclear Tech Mod",
                    "com.pellavo.neiresources.compat.hbm.HBMCompat")
    };

    private CompatLoader() {
        // Utility class.
    }

    public static void init() {
        for (CompatModule module : MODULES) {
            load(module);
        }
    }

    private static void load(CompatModule module) {
        if (!Loader.isModLoaded(module.getModId())) {
            NEIResourcesLog.debug("Skipping " + module.getDisplayName() + " compat; modid '"
                    + module.getModId() + "' is not loaded.");
            return;
        }

        NEIResourcesLog.info("Loading " + module.getDisplayName() + " compat for modid '"
                + module.getModId() + "'.");

        try {
            Class<?> compatClass = Class.forName(module.getClassName());
            // getDeclaredMethod finds only a parameterless init declared on that class itself; a
            // missing class, a missing or non-static init, and anything init throws all end in the
            // catch below.
            Method init = compatClass.getDeclaredMethod("init");
            if (!Modifier.isStatic(init.getModifiers())) {
                throw new IllegalStateException(module.getClassName() + ".init() must be static");
            }

            init.setAccessible(true);
            init.invoke(null);
            NEIResourcesLog.info("Loaded " + module.getDisplayName() + " compat.");
        } catch (Throwable throwable) {
            NEIResourcesLog.warn("Disabling " + module.getDisplayName()
                    + " compat after a loading failure.", throwable);
        }
    }

}
