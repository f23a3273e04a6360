/*
 * Holds the mod's feature switches as public static fields that other code reads directly, and
 * fills them from a Forge Configuration file in load. Each field starts with the same default that
 * load passes to getBoolean, so code that reads a field before load runs sees that default. load
 * reads keys under the general, modules and compat categories and writes the file back only when
 * Forge reports a change.
 */
package com.pellavo.neiresources.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/** General mod and NEI Resources module configuration. */
public final class NEIResourcesConfig {

    /**
     * Besides turning on extra logging, this must be true before MobsInfoCompat attempts the
     * experimental export.
     */
    public static boolean debugLogging = false;
    public static boolean enableOreInfo = true;
    public static boolean enableMobDrops = true;
    public static boolean enableDungeonLoot = true;
    public static boolean enableWorldGenInfo = true;

    public static boolean enableAutoOreDictionaryInfo = true;
    public static boolean enableAutoBlockDropInfo = true;
    public static boolean enableAutoSmeltingInfo = true;
    public static boolean enableAutoEntitySpawnInfo = true;
    public static boolean enableAutoLootInfo = true;

    /**
     * MobsInfoCompat reads these flags together with debugLogging. Export happens only when the
     * integration flag, the export flag and debugLogging are all true; coexistWithMobsInfo only
     * controls a log message there.
     */
    public static boolean enableMobsInfoIntegration = true;
    public static boolean coexistWithMobsInfo = true;
    public static boolean preferMobsInfoViewer = false;
    public static boolean enableExperimentalMobsInfoExport = false;

    /**
     * Set by the latest load call; each load replaces it with a new Configuration for the given
     * file.
     */
    private static Configuration configuration;

    private NEIResourcesConfig() {
    }

    /**
     * Call before the feature checks run. Calling it again rereads the file and overwrites every
     * field with its stored or default value.
     */
    public static void load(File configFile) {
        configuration = new Configuration(configFile);
        try {
            configuration.load();

            // getBoolean returns the stored value when the key exists. Otherwise it adds the key
            // with the given default and comment, which marks the configuration as changed.
            debugLogging = configuration.getBoolean(
                    "debugLogging",
                    "general",
                    false,
                    "Enable extra NEI Resources debug logging and temporary debug-only entries.");
            enableOreInfo = configuration.getBoolean(
                    "enableOreInfo",
                    "modules",
                    true,
                    "Enable the ore information resource module.");
            enableMobDrops = configuration.getBoolean(
                    "enableMobDrops",
                    "modules",
                    true,
                    "Enable the mob drops resource module.");
            enableDungeonLoot = configuration.getBoolean(
                    "enableDungeonLoot",
                    "modules",
                    true,
                    "Enable the dungeon loot resource module.");
            enableWorldGenInfo = configuration.getBoolean(
                    "enableWorldGenInfo",
                    "modules",
                    true,
                    "Enable the world generation information resource module.");

            enableAutoOreDictionaryInfo = configuration.getBoolean(
                    "enableAutoOreDictionaryInfo",
                    "modules",
                    true,
                    "Enable scanner-backed ore dictionary resource information.");
            enableAutoBlockDropInfo = configuration.getBoolean(
                    "enableAutoBlockDropInfo",
                    "modules",
                    true,
                    "Enable scanner-backed block drop resource information.");
            enableAutoSmeltingInfo = configuration.getBoolean(
                    "enableAutoSmeltingInfo",
                    "modules",
                    true,
                    "Enable scanner-backed furnace smelting resource information.");
            enableAutoEntitySpawnInfo = configuration.getBoolean(
                    "enableAutoEntitySpawnInfo",
                    "modules",
                    true,
                    "Enable scanner-backed entity spawn egg resource information.");
            enableAutoLootInfo = configuration.getBoolean(
                    "enableAutoLootInfo",
                    "modules",
                    true,
                    "Enable scanner-backed loot resource information when a safe scanner is available.");

            enableMobsInfoIntegration = configuration.getBoolean(
                    "enableMobsInfoIntegration",
                    "compat",
                    true,
                    "Enable optional MobsInfo detection and coexistence logging when MobsInfo is installed.");
            coexistWithMobsInfo = configuration.getBoolean(
                    "coexistWithMobsInfo",
                    "compat",
                    true,
                    "Keep NEI Resources mob pages active alongside MobsInfo mob pages when MobsInfo is installed.");
            preferMobsInfoViewer = configuration.getBoolean(
                    "preferMobsInfoViewer",
                    "compat",
                    false,
                    "Deprecated compatibility option retained for existing configs; NEI Resources no longer suppresses its mob pages for MobsInfo.");
            enableExperimentalMobsInfoExport = configuration.getBoolean(
                    "enableExperimentalMobsInfoExport",
                    "compat",
                    false,
                    "Experimental/debug-only: also push normalized NEI Resources drop data into MobsInfo. Disabled by default and never suppresses NEI Resources pages.");
        } finally {
            // Because this runs in finally, the save check happens even if reading a key throws.
            // The file is written only when something changed, for example on a first run when
            // every key was just created with its default.
            if (configuration.hasChanged()) {
                configuration.save();
            }
        }
    }
}
