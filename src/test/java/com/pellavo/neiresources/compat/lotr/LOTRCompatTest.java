package com.pellavo.neiresources.compat.lotr;

import static com.pellavo.neiresources.TestGame.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellavo.neiresources.TestGame;
import com.pellavo.neiresources.compat.lotr.manual.LOTRManualData;

import example.Example;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** LOTR loaded, with debug logging, from the source tree LOTRTree writes. */
public class LOTRCompatTest {
    @BeforeClass
    public static void start() throws Exception {
        LOTRTree.write();
        TestGame.start("lotr", Arrays.asList("general.debugLogging=true"), "--mods", "lotr");
    }

    @Test
    public void entityPageShowsEachCategory() {
        String soldier = Example.step("R:lotr:spawnEgg:10");
        assertTrue(soldier, page(soldier, 1).contains("text 76,21 \"Gondor Soldier\"\ntext 76,31 \"Class: LOTR NPC\"\ntext 76,41 \"Class: living\"\n"
                + "text 76,51 \"Faction: GONDOR\"\ntext 76,61 \"Combat: Melee\"\ntext 76,71 \"Roles: Soldier\""));
        assertTrue(soldier, page(soldier, 2).contains("\"Spawn weight: 10\"\ntext 76,31 \"Group size: 2-4\""));
        // The Gondor biome names its dimension next to the soldiers' spawn list.
        assertTrue(soldier, page(soldier, 3).contains("\"Dimension:\"\ntext 76,51 \"MIDDLE_EARTH\""));
        assertTrue(soldier, page(soldier, 4).contains("\"Attack: 4.0\"\ntext 76,61 \"Health: 25.0\""));
        // Only Minecraft's base classes declare the ride and water checks: the soldier is no mount and no swimmer.
        assertFalse(soldier, soldier.contains("Mounted combat") || soldier.contains("Swimming entity"));
        // The manual faction overrides the source's, and names its side.
        assertTrue(soldier, page(soldier, 5).contains("\"Faction: Gondor\"\ntext 76,31 \"Alignment side:\"\ntext 76,41 \"Free Peoples /\""));
        assertTrue(soldier, page(soldier, 7).contains("\"Structures\"") && page(soldier, 7).contains("\"Gondor Fortress\""));
        assertTrue(soldier, page(soldier, 1).contains("stack 4,136 Arrow (minecraft:arrow:0)") && soldier.contains("Gondorian Sword (lotr:swordGondor:0)"));

        String orc = Example.step("R:lotr:spawnEgg:5");
        assertTrue(orc, orc.contains("\"Faction: Mordor\"\ntext 76,31 \"Alignment side:\"\ntext 76,41 \"Evil\""));
        assertTrue(Example.step("R:lotr:spawnEgg:11").contains("\"Roles: Blacksmith\"\n"));
        // Rhun's override keeps the side the scanner gives its faction constant, RHUDEL.
        assertEquals("Evil", LOTRManualData.factionFor(LOTREntityInfo.builder("lotr.RhunWarrior", null).displayName("Rhun Warrior").build()).alignment);
        assertTrue(Example.step("R:lotr:spawnEgg:41").contains("text 76,8 \"Gameplay Notes\"\ntext 108,105 \"Page 1 / 1\"\ntext 76,21 \"Flying entity\""));
        // No manual faction for a hobbit: the faction its source returns stands.
        String hobbit = Example.step("R:lotr:spawnEgg:20");
        assertTrue(hobbit, hobbit.contains("\"Faction: HOBBIT\"") && hobbit.contains("\"Roles: Farmer\""));
        // The warg has no egg of its own, so its page sits on the book.
        assertTrue(Example.step("R:minecraft:book").contains("stack 8,8 Book (minecraft:book:0)\nstack 4,136 Leather"));
    }

    @Test
    public void manualAndSourceDropsListTheirMobs() {
        String bone = Example.step("U:lotr:orcBone");
        assertTrue(bone, bone.contains("text 4,26 \"Drops From:\"\ndrawn entity Mordor Orc at 16,62 scale 14"));
        // The orc's source drops rotten flesh (Items.field_151078_bh).
        assertTrue(Example.step("R:minecraft:rotten_flesh").contains("drawn entity Mordor Orc at 76,62 scale 14"));
        assertFalse(Example.step("R:minecraft:string").contains("Mordor Orc"));
        // Every class name holds "entity", yet only an Ent drops ent draught.
        assertTrue(Example.step("U:lotr:entDraught").endsWith("Nothing found for Ent Draught\n"));
        // The deer's source drops a random amount in a loop.
        Example.step("R:lotr:deerCooked");
        assertEquals("> hover:1:10:40\ntooltip: Deer\ntooltip: Amount: 1-3\ntooltip: Drop type: Mob drop\ntooltip: Looting affects this drop\n"
                + "tooltip: \u00a7lClick to open this mob's info page\n", Example.step("hover:1:10:40"));
        assertTrue(TestGame.logged("LOTREntityDeer -> deerCooked amount=0-2"));
        assertTrue(TestGame.logged("LOTR reverse drop resolved for Deer: field_151116_aA -> Leather."));
    }

    @Test
    public void structureSpawnersAndOreGenerationComeFromTheSources() {
        String fortress = Example.step("R:lotr:structureSpawner:1");
        assertTrue(fortress, fortress.contains("\"Structure: Gondor Fortress\"\ntext 8,55 \"Type: Fortification\"\ntext 8,65 \"Faction/Region: Gondor\""));
        assertTrue(Example.step("R:lotr:structureSpawner:3").endsWith("Nothing found for Structure Spawner\n"));
        String mithril = Example.step("R:lotr:oreMithril");
        assertTrue(mithril, mithril.contains("\"Y level: 0-16\"\ntext 8,55 \"Vein size: 4\"\ntext 8,65 \"Attempts per chunk: 1\""));
        assertTrue(TestGame.logged("LOTR ore generation entries registered=3; ore addOre calls found=3"));
    }

    @Test
    public void manualOreOverlaysJoinTheMaterialViews() {
        String copper = Example.step("R:lotr:oreCopper");
        assertTrue(copper, page(copper, 2).contains("\"Generation / Sources\"\ntext 110,317 \"Page 1 / 1\"\ntext 8,61 \"\u00a7lCopper Ore\u00a7r\"\ntext 8,71 \"Dimension: Middle-earth\""));
        String iron = Example.step("R:minecraft:iron_ore");
        assertTrue(iron, page(iron, 2).contains("\"Dimension: Overworld\"") && page(iron, 2).contains("\"Dimension: Middle-earth\""));
    }

    @Test
    public void initLogsTheScannersAndCoverage() {
        assertTrue(TestGame.logged("[debug] LOTR entity info scanner produced 8 info pages."));
        assertTrue(TestGame.logged("[debug] LOTR gameplay coverage report: faction=3, spawn=4, drops=3, structures=1, combat=3, npcFeatures=7."));
        assertTrue(TestGame.logged("LOTR manual faction overrides applied to 5 entities."));
    }
}
