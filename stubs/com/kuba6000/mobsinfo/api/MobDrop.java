package com.kuba6000.mobsinfo.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/** Stand-in for MobsInfo's drop of a mob: a stack, its type, chance (1/100 of a percent), looting and notes. */
public class MobDrop {
    public enum DropType { Normal, Rare, Additional }

    public final ItemStack stack;
    public DropType type = DropType.Normal;
    public Integer chance;
    public boolean lootable;
    public List<String> additionalInfo = new ArrayList<String>();

    private MobDrop(ItemStack stack) {
        this.stack = stack;
    }

    public static MobDrop create(ItemStack stack) {
        return new MobDrop(stack);
    }

    public MobDrop withType(DropType type) {
        this.type = type;
        return this;
    }

    public MobDrop withChance(int chance) {
        this.chance = chance;
        return this;
    }

    public MobDrop withLooting() {
        this.lootable = true;
        return this;
    }

    @Override
    public String toString() {
        return stack.field_77994_a + "x " + stack.func_82833_r() + " " + type + (chance == null ? "" : " " + (chance / 100.0) + "%")
                + (lootable ? " looting" : "") + (additionalInfo.isEmpty() ? "" : " " + additionalInfo);
    }
}
