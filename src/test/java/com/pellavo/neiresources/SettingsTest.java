/*
 * Starts a game with four module switches off, then checks the log, two lookups and the config
 * file the mod writes back.
 */
package com.pellavo.neiresources;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.Example;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsTest {
    @BeforeClass
    public static void start() throws Exception {
        // All four keys land in one modules block, each written as a B: boolean line.
        TestGame.start("settings", Arrays.asList("modules.enableMobDrops=false", "modules.enableDungeonLoot=false",
                "modules.enableAutoSmeltingInfo=false", "modules.enableAutoBlockDropInfo=false"));
    }

    @Test
    public void switchesTurnTheirEntriesOff() throws Exception {
        // Disabled modules log a skip, while ore_info, left at its default, still registers.
        assertTrue(TestGame.logged("Skipped disabled module: mob_drops"));
        assertTrue(TestGame.logged("Skipped disabled module: dungeon_loot"));
        assertTrue(TestGame.logged("Registered module: ore_info"));
        // Neither auto provider leaves any log line.
        assertFalse(TestGame.logged("Smelting auto provider"));
        assertFalse(TestGame.logged("Block drop auto provider"));

        // Metadata 54 resolves to Spawn Zombie, which has no entries once mob drops are off.
        assertTrue(Example.step("R:minecraft:spawn_egg:54").endsWith("Nothing found for Spawn Zombie\n"));
        String coal = Example.step("R:minecraft:coal");
        // Coal keeps its generation section but has no Smelts Into or Shared drop text.
        assertTrue(coal, coal.contains("\"Generation / Sources\"") && !coal.contains("Smelts Into") && !coal.contains("Shared drop"));

        // The file keeps the edited values and gains every missing key.
        String config = new String(Files.readAllBytes(new File("settings/config/neiresources.cfg").toPath()), StandardCharsets.UTF_8);
        assertTrue(config, config.contains("B:enableMobDrops=false") && config.contains("B:enableOreInfo=true") && config.contains("B:debugLogging=false"));
    }
}
