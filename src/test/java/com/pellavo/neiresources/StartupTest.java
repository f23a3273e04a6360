/*
 * Starts the example in a startup directory without writing a config first. It then reads the
 * config the mod creates and opens the iron ore lookup.
 */
package com.pellavo.neiresources;

import static org.junit.Assert.assertTrue;

import example.Example;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** The game loads the mod and NEI loads its plugin; the first lookup opens the Resource Info view. */
public class StartupTest {
    @Test
    public void startWritesTheConfigAndALookupOpensTheMaterialView() throws Exception {
        File dir = new File("startup");
        Example.start("--dir", dir.getPath());

        String config = new String(Files.readAllBytes(new File(dir, "config/neiresources.cfg").toPath()), StandardCharsets.UTF_8);
        // The default file holds debugLogging=false in a general block, after its comment line and
        // indented four spaces.
        assertTrue(config, config.contains("general {\n    # Enable extra NEI Resources debug logging and temporary debug-only entries.\n    B:debugLogging=false\n}"));
        assertTrue(config, config.contains("B:enableExperimentalMobsInfoExport=false"));

        String screen = Example.step("R:minecraft:iron_ore");
        // Iron ore opens on page 1 of 6, with its stack drawn at 8,8.
        assertTrue(screen, screen.contains("== Resource Info, page 1 / 6 ==\nstack 8,8 Iron Ore (minecraft:iron_ore:0)"));
        assertTrue(screen, screen.contains("text 8,61 \"Iron\""));
    }
}
