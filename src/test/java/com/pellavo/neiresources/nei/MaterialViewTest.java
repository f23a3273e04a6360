/*
 * Checks the material view for a stack: its section pages, paging of long text and large grids,
 * section buttons, and the icons that open a material or its exact details. start() runs one game
 * for the whole class. Several tests register entries or aliases in the shared INSTANCE registries
 * before opening a screen, so those additions remain for any test that runs after them. Each check
 * reads the text drawn on one page through TestGame.page.
 */
package com.pellavo.neiresources.nei;

import static com.pellavo.neiresources.TestGame.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellavo.neiresources.TestGame;
import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.registry.OreTargetAliasRegistry;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;

import example.Example;

import java.util.Collections;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.junit.BeforeClass;
import org.junit.Test;

public class MaterialViewTest {
    @BeforeClass
    public static void start() throws Exception {
        // No config overrides: the empty list keeps the defaults.
        TestGame.start("material", Collections.<String>emptyList());
    }

    @Test
    public void lapisViewShowsEachSectionWithItsBlockDrops() {
        String screen = Example.step("R:minecraft:dye:4");
        // Page 1 is the summary: one generation profile and one ore variant for lapis.
        assertTrue(screen, page(screen, 1).contains("text 8,61 \"Lapis\"\ntext 8,71 \"Generation profiles: 1\"\ntext 8,81 \"Ore variants: 1\""));
        assertTrue(screen, page(screen, 2).contains("text 8,48 \"Generation / Sources\"") && page(screen, 2).contains("\"Typical Y Range: 0-32\""));
        assertTrue(screen, page(screen, 3).contains("text 8,44 \"Physical Variants\"") && page(screen, 3).contains("stack 4,58 Lapis Lazuli Ore (minecraft:lapis_ore:0)"));
        // Page 4 holds the block drop lines and the smelting result for the lapis ore.
        assertTrue(screen, page(screen, 4).contains("\"Shared drop: Lapis Lazuli\"") && page(screen, 4).contains("\"Drops: Lapis Lazuli\"")
                && page(screen, 4).contains("\"Smelts Into: 1 x Lapis Lazuli\""));
        assertTrue(screen, page(screen, 6).contains("text 8,91 \"gemLapis\"\ntext 8,101 \"oreLapis\""));
    }

    @Test
    public void longTextAndLargeGridsContinueOnFurtherPages() {
        // Thirty note lines are too many for one generation page, so they run onto Page 2 / 2,
        // where Note 30 is found.
        ResourceEntry.Builder notes = ResourceEntry.builder().target(new ItemStack(Blocks.field_150352_o)).source("manual_vanilla_ores:notes");
        for (int i = 1; i <= 30; i++) notes.line("Note " + i);
        ResourceEntryRegistry.INSTANCE.register(notes.build());
        // One hundred spawn egg stacks, metas 0-99, join the ore:gold alias, enough to fill more
        // than one related-forms grid page.
        for (int egg = 0; egg < 100; egg++) OreTargetAliasRegistry.INSTANCE.register("ore:gold", new ItemStack(Items.field_151063_bx, 1, egg));

        String screen = Example.step("R:minecraft:gold_ore");
        assertTrue(screen, page(screen, 2).contains("\"Generation / Sources\"") && page(screen, 2).contains("\"Page 1 / 2\""));
        assertTrue(screen, page(screen, 3).contains("\"Page 2 / 2\"") && page(screen, 3).contains("\"Note 30\""));
        String firstGrid = page(screen, 6), secondGrid = page(screen, 7);
        assertTrue(screen, firstGrid.contains("\"Related Forms\"") && firstGrid.contains("text 8,318 \"Page 1 / 2\""));
        // The first grid page draws 97 stacks: 96 grid cells plus one other stack.
        assertEquals(1 + 96, firstGrid.split("\nstack ").length - 1);
        // The second grid page holds the remaining eggs, with meta 97 at 44,58.
        assertTrue(secondGrid, secondGrid.contains("text 8,318 \"Page 2 / 2\"") && secondGrid.contains("stack 44,58 Spawn (minecraft:spawn_egg:97)"));

        // A stack without exact details gets the placeholder page.
        String placeholder = Example.step("right:7:44:58");
        // The step above clicks the meta 97 egg's position on page 7, so the placeholder page is
        // headed by that egg.
        assertTrue(placeholder, placeholder.contains("== Resource Info, page 1 / 1 ==\nstack 8,8 Spawn (minecraft:spawn_egg:97)")
                && placeholder.contains("text 8,71 \"No exact resource details\""));
    }

    @Test
    public void sectionButtonsShowOneSectionAndAnAbsentOneDoesNothing() {
        Example.step("R:minecraft:iron_ore");
        // A click at 30,30 on page 1 reduces the view to the generation section on a single page;
        // at 100,30 the step prints only Nothing happened.
        String gen = Example.step("left:1:30:30");
        assertTrue(gen, gen.contains("== Resource Info, page 1 / 1 ==") && gen.contains("text 8,48 \"Generation / Sources\""));
        assertEquals("> left:1:100:30\nNothing happened.\n", Example.step("left:1:100:30"));
    }

    @Test
    public void iconsOpenTheMaterialOrItsExactDetails() {
        Example.step("R:minecraft:iron_ore");
        // Hover and both clicks use the same point, 52,8 on page 2, where the iron ingot icon is
        // drawn.
        String tip = Example.step("hover:2:52:8");
        assertEquals("> hover:2:52:8\ntooltip: Iron Ingot\ntooltip: Left-click: material info; right-click: exact details\n", tip);
        String material = Example.step("left:2:52:8");
        assertTrue(material, material.contains("stack 8,8 Iron Ingot (minecraft:iron_ingot:0)") && material.contains("text 8,61 \"Iron\""));
        // Right-click opens the exact page instead: smelting and drop sources, without the
        // material Info section.
        String exact = Example.step("right:2:52:8");
        assertFalse(exact, exact.contains("\"Info\""));
        assertTrue(exact, exact.contains("\"Smelted From: Iron Ore\"") && exact.contains("text 4,26 \"Drops From:\""));
    }

    @Test
    public void plainEntryWithMoreThanSixRelatedStacksGetsAGridPage() {
        // Eight related stacks, metas 50-57, on a smelting sources entry for the stack the cooked
        // beef page shows.
        ResourceEntry.Builder sources = ResourceEntry.builder().target(new ItemStack(Items.field_151083_be)).source("auto:smelting:sources");
        for (int egg = 50; egg < 58; egg++) sources.related(new ItemStack(Items.field_151063_bx, 1, egg));
        ResourceEntryRegistry.INSTANCE.register(sources.build());

        String screen = Example.step("R:minecraft:cooked_beef");
        String strip = page(screen, 2), grid = page(screen, 3);
        // The strip on page 2 stops at meta 55, the sixth of the eight; metas 56 and 57 go to the
        // grid page titled Sources / Results.
        assertTrue(strip, strip.contains("stack 132,8 Spawn Slime (minecraft:spawn_egg:55)") && !strip.contains("spawn_egg:56"));
        assertTrue(grid, grid.contains("text 8,44 \"Sources / Results\"") && grid.contains("stack 144,58 Spawn Zombie Pigman (minecraft:spawn_egg:57)"));
    }
}
