/*
 * Builds each block once, when the class loads; in HBM these fields are not final and are assigned
 * while the mod initializes its blocks.
 */
package com.hbm.blocks;

import net.minecraft.block.Block;

/** Stand-in for HBM's block table: some of the blocks the mod's tables and scanners name. */
public class ModBlocks {
    public static final Block ore_uranium = new BlockPlanetOre("ore_uranium", "Uranium Ore");
    public static final Block ore_titanium = new BlockPlanetOre("ore_titanium", "Titanium Ore");
    public static final Block ore_zinc = new BlockPlanetOre("ore_zinc", "Zinc Ore");
    public static final Block ore_lithium = new BlockPlanetOre("ore_lithium", "Lithium Ore");
    public static final Block ore_aluminium = new BlockPlanetOre("ore_aluminium", "Aluminium Ore");
    public static final Block ore_niobium = new BlockPlanetOre("ore_niobium", "Niobium Ore");
    public static final Block ore_lanthanium = new BlockPlanetOre("ore_lanthanium", "Lanthanium Ore");
    public static final Block ore_nickel = new BlockPlanetOre("ore_nickel", "Nickel Ore");
    public static final Block ore_asteroid = new Block("ore_asteroid", "Asteroid Ore");
    public static final Block cluster_iron = new Block("cluster_iron", "Iron Cluster Ore");
    public static final Block ore_gneiss_iron = new Block("ore_gneiss_iron", "Gneiss Iron Ore");
    public static final Block ore_depth_cinnebar = new Block("ore_depth_cinnebar", "Depth Cinnabar Ore");
    public static final Block ore_nether_uranium = new Block("ore_nether_uranium", "Nether Uranium Ore");
    public static final Block ore_bedrock = new Block("ore_bedrock", "Bedrock Ore");
    public static final Block ore_bedrock_oil = new Block("ore_bedrock_oil", "Bedrock Oil Deposit");
    public static final Block ore_meteor = new Block("ore_meteor", "Meteorite Ore");
    public static final Block ore_sellafield_diamond = new Block("ore_sellafield_diamond", "Sellafite Diamond Ore");
    public static final Block ore_sellafield_radgem = new Block("ore_sellafield_radgem", "Sellafite Radgem Ore");
    public static final Block ore_tektite_osmiridium = new Block("ore_tektite_osmiridium", "Tektite Osmiridium Ore");
    public static final Block waste_earth = new Block("waste_earth", "Dead Grass");
    public static final Block moon_turf = new Block("moon_turf", "Moon Turf");
    public static final Block moon_rock = new Block("moon_rock", "Moon Rock");
    public static final Block duna_rock = new Block("duna_rock", "Duna Rock");
}
