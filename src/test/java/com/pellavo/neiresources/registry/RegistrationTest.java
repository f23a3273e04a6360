/*
 * Checks the entries and drop sources the game registers at start, by reading the registries
 * directly and through two screens. entries() flattens each exact entry of a stack into one
 * string, so a test can match a whole entry with contains. The duplicate test reads the first
 * zombie drop source and registers a copy, so it relies on the drops start() registered.
 */
package com.pellavo.neiresources.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellavo.neiresources.TestGame;
import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationCategory;
import com.pellavo.neiresources.api.info.InformationLine;

import example.Example;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.junit.BeforeClass;
import org.junit.Test;

/** What loadConfig registers from the game: ore dictionary, block drops, smelting, spawns, manual ores and mobs. */
public class RegistrationTest {
    @BeforeClass
    public static void start() throws Exception {
        TestGame.start("registration", Collections.<String>emptyList());
    }

    /** Each exact entry of a stack as "source: line | line". */
    private static List<String> entries(ItemStack stack) {
        // One string per exact entry, in findExact's order; a stack with no entries gives an empty
        // list.
        List<String> out = new ArrayList<String>();
        for (ResourceEntry entry : ResourceEntryRegistry.INSTANCE.findExact(stack)) {
            // The source id and a colon come first, then each line of each category adds a space,
            // its text and " |", so one ore dictionary line reads auto:ore_dictionary: ingotIron
            // |.
            StringBuilder text = new StringBuilder(entry.getSourceId()).append(":");
            for (InformationCategory category : entry.getCategories())
                for (InformationLine line : category.getLines()) text.append(" ").append(line.asText()).append(" |");
            out.add(text.toString());
        }
        return out;
    }

    @Test
    public void gameDataBecomesEntries() {
        assertTrue(entries(new ItemStack(Items.field_151042_j)).contains("auto:ore_dictionary: ingotIron |"));
        // The ingot and the iron ore share an alias, which the last test relies on.
        assertTrue(OreTargetAliasRegistry.INSTANCE.sharesAlias(new ItemStack(Items.field_151042_j), new ItemStack(Blocks.field_150366_p)));

        // Coal's drops are merged into one shared drop entry with a single variant.
        assertTrue(entries(new ItemStack(Items.field_151044_h)).contains("auto:block_drops:merged: Shared drop: Coal | Variant count: 1 | Dropped from: Coal Ore |"));
        assertTrue(entries(new ItemStack(Blocks.field_150365_q)).contains("auto:block_drops: Drops: Coal |"));
        // Iron ore only drops itself, so it has no block drop entry.
        assertTrue(TestGame.logged("Block drop auto provider registered 12 entries; skippedSelfDropOnly=2; mergedSharedDropGroups=0."));

        // Smelting gives an entry on the input and a reverse entry on the result.
        assertTrue(entries(new ItemStack(Blocks.field_150366_p)).contains("auto:smelting: Smelts Into: 1 x Iron Ingot |"));
        assertTrue(entries(new ItemStack(Items.field_151042_j)).contains("auto:smelting:reverse: Furnace sources: 1 | Smelted From: Iron Ore |"));

        assertTrue(entries(new ItemStack(Items.field_151063_bx, 1, 54)).contains("auto:entity_spawns: Entity: Zombie | Spawns In: Ocean, Plains, Desert, Forest |"
                + " Spawn Type: monster | Weight: 100 | Group Size: 4-4 |"));
        // No loot entries are registered in this game.
        assertTrue(TestGame.logged("Loot auto provider registered 0 entries."));

        assertTrue(entries(new ItemStack(Blocks.field_150449_bY)).contains("manual_vanilla_ores:oreQuartz:ore: Source: Nether Quartz Ore | Dimension: Nether |"
                + " Typical Y Range: 10-117 | Notes: Drops nether quartz for comparators, observers, and decorative blocks. |"));

        assertTrue(entries(new ItemStack(Items.field_151063_bx, 1, 54)).contains("vanilla:mob_drops: Entity: Zombie | Common drops: Rotten flesh |"
                + " Rare drops: Iron ingot, carrot, or potato as rare drops | Equipment drops: Equipment may drop when spawned with gear |"
                + " Conditional drops: Zombie head from charged creeper explosion | Looting-sensitive drops: Looting increases normal, rare, and equipment drop chances |"
                + " Special drops: Rare equipment drops from held or worn gear |"));
        // Four drop sources are tied to EntityZombie; the duplicate test reads the first one.
        assertEquals(4, DropSourceRegistry.INSTANCE.findByEntityClass(EntityZombie.class).size());
    }

    @Test
    public void aDuplicateDropSourceIsSuppressed() {
        DropSourceEntry copy = DropSourceRegistry.INSTANCE.findByEntityClass(EntityZombie.class).get(0);
        // The copy keeps the item, source id and drop type of the first zombie source but a
        // lower-case mob name; register returns false and counts it once under a reason naming
        // vanilla_mob_drops and common_drop.
        assertFalse(DropSourceRegistry.INSTANCE.register(DropSourceEntry.builder(copy.getDroppedItem()).mob("zombie").source(copy.getSourceId())
                .type(copy.getDropType()).build()));
        assertEquals(Integer.valueOf(1), DropSourceRegistry.INSTANCE.getSuppressedByReason().get("duplicate vanilla_mob_drops common_drop"));
    }

    @Test
    public void mobDropsReachAnAliasedMaterialOnlyDirectly() {
        // Iron ingot shares its alias with iron ore; the zombie's reverse drop entry stays with the ingot.
        assertFalse(Example.step("R:minecraft:iron_ore").contains("Drops From:"));
        // The zombie drop is still listed on the ingot's own page.
        assertTrue(Example.step("R:minecraft:iron_ingot").contains("text 4,26 \"Drops From:\"\ndrawn entity Zombie"));
    }
}
