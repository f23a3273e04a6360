/*
 * Checks how ore names become aliases and how stacks join an alias group.
 */
package com.pellavo.neiresources.registry;

import static org.junit.Assert.assertEquals;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.junit.Test;

public class OreAliasUtilTest {
    @Test
    public void aliasKeepsEachWordOfTheMaterial() {
        // The camel-case words after the ore prefix become lower-case words joined by underscores:
        // oreNetherQuartz gives ore:nether_quartz.
        assertEquals("ore:iron", OreAliasUtil.aliasFromOreName("oreIron"));
        assertEquals("ore:nether_quartz", OreAliasUtil.aliasFromOreName("oreNetherQuartz"));
    }

    @Test
    public void aStackJoinsAGroupOnceAndAnUnusableStackNever() {
        ItemStack ingot = new ItemStack(Items.field_151042_j);
        // The return value counts stacks added: 1 the first time, 0 for the same ingot again and 0
        // for a stack with a null item, leaving one stack under ore:iron.
        assertEquals(1, OreAliasUtil.registerOreAliasGroup("ore:iron", ingot, false));
        assertEquals(0, OreAliasUtil.registerOreAliasGroup("ore:iron", ingot, false));
        assertEquals(0, OreAliasUtil.registerOreAliasGroup("ore:iron", new ItemStack((net.minecraft.item.Item) null), false));
        assertEquals(1, OreTargetAliasRegistry.INSTANCE.stacksForAlias("ore:iron").size());
    }
}
