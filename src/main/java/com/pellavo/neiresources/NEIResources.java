/*
 * Forge mod entry point. On pre-initialization it loads the configuration from Forge's suggested
 * config file and then logs. On initialization it logs and starts the compatibility loader. FML
 * runs preInit before init, so config values are already loaded when CompatLoader.init() is
 * called.
 */
package com.pellavo.neiresources;

import com.pellavo.neiresources.compat.CompatLoader;
import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.util.NEIResourcesLog;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(
        modid = NEIResources.MODID,
        name = NEIResources.NAME,
        version = NEIResources.VERSION
)
public class NEIResources {
    public static final String MODID = "neiresources";
    public static final String NAME = "NEI Resources";
    public static final String VERSION = NEIResourcesVersion.VERSION;

    /**
     * Shared log4j logger named after the display name rather than the mod id.
     */
    public static final Logger LOGGER = LogManager.getLogger(NAME);

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Load all NEI Resources config values first.
        NEIResourcesConfig.load(event.getSuggestedConfigurationFile());

        NEIResourcesLog.info("preInit started.");
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NEIResourcesLog.info("init started.");

        // Loads all supported compatibility modules.
        CompatLoader.init();
    }
}
