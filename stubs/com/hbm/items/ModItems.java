/*
 * Builds each item once, when the class loads; in HBM these fields are not final and are assigned
 * while the mod initializes its items.
 */
package com.hbm.items;

import net.minecraft.item.Item;

/** Stand-in for HBM's item table: some of the items the mod's tables and scanners name. */
public class ModItems {
    public static final Item ingot_uranium = new Item("ingot_uranium", "Uranium Ingot");
    public static final Item ingot_zinc = new Item("ingot_zinc", "Zinc Ingot");
    public static final Item pile_rod_uranium = new Item("pile_rod_uranium", "Chicago Pile Uranium Rod");
    public static final Item rod_zirnox_uranium_fuel = new Item("rod_zirnox_uranium_fuel", "ZIRNOX Uranium Fuel Rod");
    public static final Item rod_zirnox_uranium_fuel_depleted = new Item("rod_zirnox_uranium_fuel_depleted", "Depleted ZIRNOX Uranium Fuel Rod");
    public static final Item pellet_rtg = new Item("pellet_rtg", "RTG Pellet");
    public static final Item waste_uranium = new Item("waste_uranium", "Depleted Uranium Fuel");
    public static final Item nugget_polonium = new Item("nugget_polonium", "Polonium-210 Nugget");
    public static final Item coin_creeper = new Item("coin_creeper", "Nuclear Creeper Coin");
    public static final Item sulfur = new Item("sulfur", "Sulfur");
    public static final Item stick_tnt = new Item("stick_tnt", "Stick of TNT");
    public static final Item coin_maskman = new Item("coin_maskman", "Masked Man Coin");
    public static final Item combine_scrap = new Item("combine_scrap", "Combine Scrap");
    public static final Item plate_combine_steel = new Item("plate_combine_steel", "Combine Steel Plate");
    public static final Item plastic_bag = new Item("plastic_bag", "Plastic Bag");
}
