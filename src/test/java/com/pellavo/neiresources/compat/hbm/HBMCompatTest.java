/*
 * Writes an HBM source tree, starts one game with the hbm mod, and checks what the HBM scanners
 * and manual rows register. That covers celestial ore pages, deposit, fuel and radiation notes,
 * variant-gated manual pages, mob reward drops, debug audit logs, and the alias and name helpers.
 */
package com.pellavo.neiresources.compat.hbm;

import static com.pellavo.neiresources.TestGame.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellavo.neiresources.TestGame;
import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;

import example.Example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** HBM loaded as standard NTM with NTM Space, from the source tree HBMTree writes. */
public class HBMCompatTest {
    @BeforeClass
    public static void start() throws Exception {
        // The tree must exist before start, because the scanners read ModSupport/ under the
        // working directory while they register.
        HBMTree.write();
        TestGame.start("hbm", Collections.<String>emptyList(), "--mods", "hbm");
    }

    /**
     * Collects the source ids of every registered entry, in registry order, with duplicates kept.
     */
    private static List<String> sources() {
        List<String> sources = new ArrayList<String>();
        for (ResourceEntry entry : ResourceEntryRegistry.INSTANCE.getEntries()) sources.add(entry.getSourceId());
        return sources;
    }

    @Test
    public void planetOrePagesShowEachProfileInTheMaterialView() {
        // At metadata 4 the second page holds the celestial block for Duna: the dimension, host
        // rock, pass, starting Y, vein size and attempts per chunk.
        String zinc = Example.step("R:hbm:ore_zinc:4");
        assertTrue(zinc, page(zinc, 2).contains("text 8,61 \"\u00a7lCelestial generation\u00a7r\"\ntext 8,71 \"Duna (dimension 17): Duna\"\ntext 8,81 \"Rock\"\n"
                + "text 8,91 \"Generation pass: Additional\"\ntext 8,101 \"planet-specific veins\"\ntext 8,111 \"Starting Y: 4-30\"\n"
                + "text 8,121 \"Vein size: 9\"\ntext 8,131 \"Attempts/chunk: 5\""));
        assertTrue(Example.step("hover:2:32:8").endsWith("details\ntooltip: Generation: Duna (dimension 17)\n"));

        // The shared pass holds for every body; "WorldConfig.titaniumSpawn * 2" is read from the live field.
        String titanium = page(Example.step("R:hbm:ore_titanium:2"), 2);
        assertTrue(titanium, titanium.contains("\"\u00a7lCelestial generation (3\"") && titanium.contains("\"Eve (dimension 19): Stone\"")
                && titanium.contains("\"Starting Y: 5-34\"") && titanium.contains("\"Attempts/chunk: 16\""));
    }

    @Test
    public void scannerSkipsNestedAndCommentedCallsAndBodiesWithoutSources() {
        List<String> sources = sources();
        int celestial = 0;
        // Celestial scanner entries are counted by their hbm:ore: source prefix.
        for (String source : sources) if (source.startsWith("hbm:ore:")) celestial++;
        // Moon, Duna and Eve: two shared veins each, their own vein, and the vanilla-style pass where the host is not stone.
        assertEquals(3 * 2 + 3 + 2, celestial);
        String aluminium = Example.step("R:hbm:ore_aluminium:2");
        // Aluminium has celestial rows on the Moon and Duna but none on Eve.
        assertTrue(aluminium, aluminium.contains("\"Moon (dimension 15): Moon\"") && aluminium.contains("\"Duna (dimension 17): Duna\"")
                && !aluminium.contains("Eve (dimension"));
        // The asteroid ore, which NTMSpaceManualData lists, gets no celestial generation section.
        assertFalse(Example.step("R:hbm:ore_asteroid").contains("Celestial generation"));
    }

    @Test
    public void depositFuelAndRadiationPagesComeFromTheSources() {
        assertTrue(Example.step("R:hbm:ore_bedrock_oil").contains("\"Type: Bedrock ore/deposit\""));
        assertTrue(Example.step("R:hbm:rod_zirnox_uranium_fuel").contains("\"Reactor family: Zirnox\""));
        // A registration without a radiation value takes none from the next one.
        assertTrue(Example.step("R:hbm:waste_uranium").contains("\"Radiation value: 15\""));
        assertFalse(Example.step("R:hbm:stick_tnt").contains("Radiation value"));
        // Below 1.0 a value counts only for a dangerous material.
        assertTrue(Example.step("R:hbm:nugget_polonium").contains("\"Radiation value: 0.5\""));
        assertFalse(Example.step("R:hbm:ingot_zinc").contains("Radiation value"));
    }

    @Test
    public void manualPagesFollowTheirVariantGates() {
        // Each manual row's title appears as the page heading at 8,32.
        assertTrue(Example.step("R:hbm:ore_bedrock").contains("text 8,32 \"HBM bedrock deposit\""));
        assertTrue(Example.step("R:hbm:ore_meteor").contains("\"Generation type: meteor\""));
        // This Sellafield row from NTMManualData shows because the detected variant is standard
        // NTM.
        assertTrue(Example.step("R:hbm:ore_sellafield_diamond").contains("text 8,32 \"NTM Sellafield resource\""));
        // The name from HBMScanUtil.human, "World Provider Duna", wraps after "World" onto the
        // next line.
        assertTrue(Example.step("R:minecraft:map").contains("\"Planet/dimension: World\"\ntext 8,85 \"Provider Duna\""));
        String dres = Example.step("R:hbm:ore_lanthanium:7");
        assertTrue(dres, dres.contains("\"Dimension/planet: Dres\"\ntext 8,81 \"Y range: 4-67\""));

        List<String> sources = sources();
        // The scanner already has Duna's zinc; Minmus has no sources, so its manual row stands.
        assertFalse(sources.contains("hbm:manual_ore:space_duna_zinc"));
        // Manual ore rows get "hbm:manual_ore:" source ids and note rows get "hbm:manual:", each
        // followed by the row id, such as space_zinc from NTMSpaceManualData.
        assertTrue(sources.contains("hbm:manual_ore:space_minmus_nickel"));
        assertTrue(sources.contains("hbm:manual:space_zinc"));
        // No RTM-gated row reaches the registry under the standard NTM variant.
        for (String source : sources) assertFalse(source, source.startsWith("hbm:manual:rtm_") || source.startsWith("hbm:manual_ore:rtm_"));
        // A field HBM lacks is skipped.
        assertFalse(sources.contains("hbm:manual:waste_trinitite"));
    }

    @Test
    public void mobRewardPagesShowTheMobAndItsDrop() {
        String coin = Example.step("R:hbm:coin_creeper");
        // The coin's first page names the dropping mob and draws it at 38,52.
        assertTrue(coin, page(coin, 1).contains("text 76,8 \"Entity drops\"") && page(coin, 1).contains("text 76,21 \"Nuclear Creeper\"")
                && page(coin, 1).contains("drawn entity Nuclear Creeper at 38,52 scale 26"));
        assertTrue(Example.step("R:hbm:coin_maskman").contains("\"Manual boss/destruction rewards\""));
    }

    @Test
    public void debugLoggingAddsDebugInfoAndTheAudit() throws Exception {
        TestGame.reload("hbm", Arrays.asList("general.debugLogging=true"));
        assertTrue(TestGame.logged("HBM compat audit: loaded=true, variant=STANDARD_NTM, rtmApiFound=false, ntmSpaceFound=true, oreEntries=11, depositEntries=2,"
                + " fuelEntries=2, radiationEntries=2, planetResourceEntries=2, sharedManualEntries=7, ntmManualEntries=2, rtmManualEntries=0, ntmSpaceManualEntries=5"));
        // The skip list names the missing ModBlocks field behind the absent waste_trinitite row.
        assertTrue(TestGame.logged("skipped=[waste_trinitite: missing com.hbm.blocks.ModBlocks.waste_trinitite"));
        assertTrue(TestGame.logged("HBM ore discovery inventory variant=STANDARD_NTM, ntmSpace=true, considered=70, rows=[ore_uranium -> generation=no"));
        // For each considered ore, the inventory says whether generation was found, whether a page
        // exists, and why.
        assertTrue(TestGame.logged("ore_lanthanium -> generation=yes, page=true, reason=registered"));
        assertTrue(Example.step("R:hbm:ore_zinc:4").contains("\"Frequency expression:\""));
        // Empty settings turn debug logging off again for the tests that share this game.
        TestGame.reload("hbm", Collections.<String>emptyList());
    }

    @Test
    public void anHBMOreJoinsTheFormsOfItsMaterial() {
        assertEquals("ore:iron", HBMScanUtil.oreAlias("cluster_iron"));
        // Only a leading ore_ or cluster_ is removed, so the inner underscore of nether_uranium
        // stays.
        assertEquals("ore:nether_uranium", HBMScanUtil.oreAlias("ore_nether_uranium"));
        // Splitting at lower-to-upper case changes turns WorldProviderDuna into three capitalised
        // words.
        assertEquals("World Provider Duna", HBMScanUtil.human("WorldProviderDuna"));
    }
}
