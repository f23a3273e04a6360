/*
 * Starts a game with the mobsinfo mod and checks two coexistence settings: the experimental export
 * of mob entries into MobHandler.RECIPES, and preferMobsInfoViewer. Each reload rewrites the whole
 * config with only the listed settings and clears the kept log, so each check sees only that
 * registration's messages.
 */
package com.pellavo.neiresources.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kuba6000.mobsinfo.nei.MobHandler;
import com.pellavo.neiresources.TestGame;

import example.Example;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

public class MobsInfoTest {
    @BeforeClass
    public static void start() throws Exception {
        TestGame.start("mobsinfo", Collections.<String>emptyList(), "--mods", "mobsinfo");
    }

    @Test
    public void exportNeedsItsOptionAndDebugLogging() throws Exception {
        // RECIPES is cleared first, so its size counts only this export and matches the 15 in the
        // log.
        MobHandler.RECIPES.clear();
        TestGame.reload("mobsinfo", Arrays.asList("compat.enableExperimentalMobsInfoExport=true", "general.debugLogging=true"));
        assertTrue(TestGame.logged("MobsInfo coexistence mode active"));
        assertTrue(TestGame.logged("Experimentally exported 15 NEI Resources mob entries into MobsInfo"));
        assertEquals(15, MobHandler.RECIPES.size());
        // A chance in percent reaches MobsInfo in hundredths of a percent; equipment drops are Additional.
        assertTrue(MobHandler.RECIPES.get(1), MobHandler.RECIPES.get(1).startsWith("Skeleton: [2x Bone Normal looting [Looting increases maximum amount],")
                && MobHandler.RECIPES.get(1).contains("1x Bow Additional 8.5% looting [Held bow may drop as equipment"));

        MobHandler.RECIPES.clear();
        // The export option alone, without debug logging, only logs a warning and exports nothing.
        TestGame.reload("mobsinfo", Arrays.asList("compat.enableExperimentalMobsInfoExport=true"));
        assertTrue(TestGame.logged("WARN [NEI Resources] Experimental MobsInfo export was requested but debug logging is disabled"));
        assertTrue(MobHandler.RECIPES.isEmpty());
    }

    @Test
    public void preferringMobsInfoRemovesMobPagesButKeepsReversePages() throws Exception {
        TestGame.reload("mobsinfo", Arrays.asList("compat.preferMobsInfoViewer=true"));
        // The zombie egg loses its mob page, while rotten flesh still lists the mobs it drops
        // from.
        assertTrue(TestGame.logged("Suppressed 23 built-in mob viewer entries"));
        assertFalse(Example.step("R:minecraft:spawn_egg:54").contains("Mob Drops:"));
        assertTrue(Example.step("R:minecraft:rotten_flesh").contains("\"Drops From:\""));
    }
}
