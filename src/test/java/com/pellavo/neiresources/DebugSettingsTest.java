/*
 * Starts a game with debug logging on and checks what that adds to the coal lookup: a debug
 * resource entry, a Debug Info page that lists sources, a tooltip with the ore's id and ore name,
 * and an INFO log line.
 */
package com.pellavo.neiresources;

import static com.pellavo.neiresources.TestGame.page;
import static org.junit.Assert.assertTrue;

import example.Example;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class DebugSettingsTest {
    @BeforeClass
    public static void start() throws Exception {
        // The setting is written as "B:debugLogging=true" inside a general block of
        // debug/config/neiresources.cfg.
        TestGame.start("debug", Arrays.asList("general.debugLogging=true"));
    }

    @Test
    public void debugLoggingAddsDebugEntriesLinesAndLog() {
        String coal = Example.step("R:minecraft:coal");
        // Page numbers count from 1, because the text before the first "== " header is piece 0.
        assertTrue(coal, page(coal, 8).contains("stack 32,8 Coal Ore (minecraft:coal_ore:0)\ntext 8,32 \"Overview\"")
                && page(coal, 8).contains("\"Debug resource entry\""));
        // The Debug Info page lists each source; a word wider than the page is broken.
        assertTrue(coal, page(coal, 7).contains("text 8,48 \"Debug Info\"")
                && page(coal, 7).contains("text 8,91 \"Source:\"\ntext 8,101 \"manual_vanilla_ores:oreCoal:or\"\ntext 8,111 \"e\""));
        assertTrue(Example.step("hover:2:32:8").endsWith("details\ntooltip: \u00a7cminecraft:coal_ore:0\ntooltip: \u00a7coreCoal\n"));
        assertTrue(TestGame.logged("INFO [NEI Resources] [debug] Registered temporary debug resource entry for minecraft:coal."));
    }
}
