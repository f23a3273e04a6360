/*
 * Checks mob info pages and reverse drop pages: the preview, drop icons and their tooltips, spawn
 * biomes, and how pages split when drops or mobs are many. start() runs one game; two tests
 * register extra drop sources in the shared DropSourceRegistry before opening their screens.
 */
package com.pellavo.neiresources.nei;

import static com.pellavo.neiresources.TestGame.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pellavo.neiresources.TestGame;
import com.pellavo.neiresources.registry.DropSourceEntry;
import com.pellavo.neiresources.registry.DropSourceRegistry;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;

import example.Example;

import java.util.Collections;

import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.junit.BeforeClass;
import org.junit.Test;

public class MobPagesTest {
    @BeforeClass
    public static void start() throws Exception {
        TestGame.start("mobs", Collections.<String>emptyList());
    }

    @Test
    public void mobPageShowsInfoDropsAndThePreview() {
        String screen = Example.step("R:minecraft:spawn_egg:54");
        String mob = page(screen, 1);
        // The zombie's two drops sit in a row at y 136, 20 apart: rotten flesh at x 4 and the iron
        // ingot at x 24, the points the two hover steps below use.
        assertTrue(mob, mob.contains("stack 4,136 Rotten Flesh (minecraft:rotten_flesh:0)\nstack 24,136 Iron Ingot (minecraft:iron_ingot:0)"));
        assertTrue(mob, mob.contains("text 76,21 \"Zombie\"\ntext 4,122 \"Mob Drops:\"\ndrawn entity Zombie at 38,52 scale 26"));
        // Page 2 wraps the four biome names over two text lines.
        assertTrue(screen, page(screen, 2).contains("\"Spawns In: Ocean, Plains,\"\ntext 8,65 \"Desert, Forest\""));

        assertEquals("> hover:1:4:136\ntooltip: Rotten Flesh\ntooltip: Amount: 0-2\ntooltip: Drop type: Common drop\n"
                + "tooltip: Chance: Standard vanilla common drop\ntooltip: Looting affects this drop\n"
                + "tooltip: \u00a7lClick to look up this item's info\u00a7r\n", Example.step("hover:1:4:136"));
        // An unknown chance is left out; conditions are shown.
        assertEquals("> hover:1:24:136\ntooltip: Iron Ingot\ntooltip: Amount: 1\ntooltip: Drop type: Rare drop\n"
                + "tooltip: Conditions: Rare vanilla zombie drop\ntooltip: Looting affects this drop\n"
                + "tooltip: \u00a7lClick to look up this item's info\u00a7r\n", Example.step("hover:1:24:136"));
    }

    @Test
    public void textPagesAreMultipliedByDropPages() {
        // Seventy creeper drops whose dye metas cycle through 0-15 by meta % 16, each with its own
        // type text, Drop 0 to Drop 69.
        for (int meta = 0; meta < 70; meta++)
            DropSourceRegistry.INSTANCE.register(DropSourceEntry.builder(new ItemStack(Items.field_151100_aR, 1, meta % 16))
                    .mob("Creeper").type("Drop " + meta).entityClass(EntityCreeper.class).build());
        String screen = Example.step("R:minecraft:spawn_egg:50");
        assertTrue(screen, screen.contains("== Resource Info, page 3 / 3 =="));
        // Gunpowder and 70 more drops: 64 on the first drop page, 7 on the second, each beside the same text.
        assertEquals(1 + 64, page(screen, 1).split("\nstack ").length - 1);
        // Page 1 shows gunpowder and drops 0-62, so page 2 starts at drop 63, and 63 % 16 = 15
        // gives the bone meal at 4,136, drawn beside the same Creeper text.
        assertTrue(screen, page(screen, 2).contains("stack 4,136 Bone Meal (minecraft:dye:15)") && page(screen, 2).contains("text 76,21 \"Creeper\""));
    }

    @Test
    public void reverseDropsShowEachMobAndOpenItsPage() {
        String screen = Example.step("R:minecraft:rotten_flesh");
        // Both mobs that drop rotten flesh are drawn in one row at y 62, 30 apart.
        assertTrue(screen, screen.contains("text 4,26 \"Drops From:\"\ndrawn entity Zombie at 16,62 scale 14\ndrawn entity Zombie Pigman at 46,62 scale 14"));
        assertTrue(Example.step("hover:1:10:40").endsWith("tooltip: Zombie\ntooltip: Amount: 0-2\ntooltip: Drop type: Common drop\n"
                + "tooltip: Chance: Standard vanilla common drop\ntooltip: Looting affects this drop\ntooltip: \u00a7lClick to open this mob's info page\n"));
        // Clicking the second preview, at 40,40, opens the pigman's page, headed by its spawn egg.
        assertTrue(Example.step("left:1:40:40").contains("stack 8,8 Spawn Zombie Pigman (minecraft:spawn_egg:57)\nstack 4,136 Rotten Flesh"));
    }

    @Test
    public void reverseDropsHoldFortyMobsAPage() {
        // Forty-one drop sources for one item, each under a different mob name.
        for (int mob = 0; mob < 41; mob++)
            DropSourceRegistry.INSTANCE.register(DropSourceEntry.builder(new ItemStack(Items.field_151122_aG)).mob("Mob " + mob).source("test").build());
        // Called after the loop, so all 41 entries are in the registry when reverse entries are
        // built from it.
        DropSourceRegistry.INSTANCE.registerReverseEntries(ResourceEntryRegistry.INSTANCE);
        String screen = Example.step("R:minecraft:book");
        // Forty mobs fill page 1, so the 41st, Mob 40, is alone on page 2, where hover:2:10:40
        // finds it.
        assertTrue(screen, screen.contains("== Resource Info, page 2 / 2 =="));
        assertTrue(Example.step("hover:2:10:40").contains("tooltip: Mob 40\n"));
    }
}
