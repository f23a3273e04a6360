package com.pellavo.neiresources.nei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellavo.neiresources.TestGame;

import example.Example;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/** Without a loaded world no entity can be made, so pages fall back to text and egg icons. */
public class NoWorldTest {
    @BeforeClass
    public static void start() throws Exception {
        TestGame.start("noworld", Collections.<String>emptyList(), "--no-world");
    }

    @Test
    public void mobsAreShownWithoutPreviews() {
        String mob = Example.step("R:minecraft:spawn_egg:54");
        assertTrue(mob, mob.contains("text 76,21 \"Zombie\""));
        assertFalse(mob, mob.contains("drawn entity"));

        String reverse = Example.step("R:minecraft:rotten_flesh");
        assertTrue(reverse, reverse.contains("stack 8,38 Spawn Zombie (minecraft:spawn_egg:54)\nstack 38,38 Spawn Zombie Pigman (minecraft:spawn_egg:57)"));
        // The icon's tooltip carries the mob's drop details once.
        assertEquals("> hover:1:8:38\ntooltip: Spawn Zombie\ntooltip: Zombie\ntooltip: Amount: 0-2\ntooltip: Drop type: Common drop\n"
                + "tooltip: Chance: Standard vanilla common drop\ntooltip: Looting affects this drop\n"
                + "tooltip: \u00a7lClick to open this mob's info page\n", Example.step("hover:1:8:38"));
    }
}
