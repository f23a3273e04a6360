/*
 * Writes a small NTMSpace source tree for the HBM compat tests, one TestGame.source call per file
 * under ROOT. write() emits a shared celestial ore generator, then three planet bodies through
 * body(), then a bedrock deposit, a rod array and a hazard registry. body() builds a provider and
 * a generator for one planet from the strings it is given. The files are only text, so the strings
 * need not compile, and they exist only once write() has run.
 */
package com.pellavo.neiresources.compat.hbm;

import static com.pellavo.neiresources.TestGame.source;

/** A small NTMSpace source tree as the HBM scanners read it: three bodies, shared passes, a deposit, fuels and hazards. */
final class HBMTree {
    /**
     * Every path written below is joined onto this prefix, so the tree sits under
     * ModSupport/NTMSpace.
     */
    private static final String ROOT = "ModSupport/NTMSpace/src/main/java/com/hbm/";

    /**
     * Private and empty: the class offers only the static write().
     */
    private HBMTree() {
    }

    static void write() throws Exception {
        // The shared generator returns early outside celestial providers and for dimension 0,
        // doubles the titanium spawn count, puts nickel behind rand.nextBoolean() and runs
        // generateVanillaOres only when blockToReplace is not stone; the asteroid line is a //
        // comment inside the written text, so it is no live call.
        source(ROOT + "dim/WorldGeneratorCelestial.java",
                "public class WorldGeneratorCelestial implements IWorldGenerator {",
                "    public void generate(Random rand, int chunkX, int chunkZ, World world) {",
                "        if (!(world.provider instanceof WorldProviderCelestial) || world.provider.dimensionId == 0) return;",
                "        generateNTMOres(world, rand, chunkX * 16, chunkZ * 16);",
                "        if (blockToReplace != Blocks.stone) generateVanillaOres(world, rand, chunkX * 16, chunkZ * 16);",
                "    }",
                "    public void generateNTMOres(World world, Random rand, int i, int j) {",
                "        DungeonToolbox.generateOre(world, rand, i, j, WorldConfig.uraniumSpawn, 5, 5, 20, ModBlocks.ore_uranium, meta, planetStone);",
                "        DungeonToolbox.generateOre(world, rand, i, j, WorldConfig.titaniumSpawn * 2, 6, 5, 30, ModBlocks.ore_titanium, meta, planetStone);",
                "        if (rand.nextBoolean()) {",
                "            DungeonToolbox.generateOre(world, rand, i, j, 2, 4, 5, 10, ModBlocks.ore_nickel, meta, planetStone);",
                "        }",
                "        // DungeonToolbox.generateOre(world, rand, i, j, 9, 9, 9, 9, ModBlocks.ore_asteroid, meta, planetStone);",
                "    }",
                "    public void generateVanillaOres(World world, Random rand, int i, int j) {",
                "        genVanillaOre(world, rand, i, j, 5, 30, 4, 6, ModBlocks.ore_aluminium, planetStone, meta);",
                "    }",
                "}");
        // Moon: its provider returns moon_rock from getStone and false from hasAtmosphere, and its
        // lithium call places ore in moon_rock; the provider string holds \n breaks, so one
        // argument writes several lines.
        body("moon", "Moon", "public Block getStone() {\n        return ModBlocks.moon_rock;\n    }\n    public boolean hasAtmosphere() {\n        return false;\n    }",
                "DungeonToolbox.generateOre(world, rand, i, j, WorldConfig.lithiumSpawn, 6, 4, 8, ModBlocks.ore_lithium, meta, ModBlocks.moon_rock);");
        // Duna gives its provider a pressure field of 0.1F and duna_rock as stone, and its zinc
        // call reads WorldConfig.zincSpawn like the shared calls do.
        body("duna", "Duna", "public float pressure = 0.1F;\n    public Block getStone() {\n        return ModBlocks.duna_rock;\n    }",
                "DungeonToolbox.generateOre(world, rand, i, j, WorldConfig.zincSpawn, 9, 4, 27, ModBlocks.ore_zinc, meta, ModBlocks.duna_rock);");
        // Eve's provider has only a temperature field, and its niobium call uses literal numbers
        // and Blocks.stone instead of a config value and the body's own rock.
        body("eve", "Eve", "public float temperature = 400F;",
                "DungeonToolbox.generateOre(world, rand, i, j, 12, 8, 1, 33, ModBlocks.ore_niobium, meta, Blocks.stone);");
        // Both bedrock blocks share one column: ore_bedrock at y 0 and ore_bedrock_oil at y 1.
        source(ROOT + "world/BedrockOre.java",
                "public class BedrockOre {",
                "    public static void generate(World world, int x, int z) {",
                "        world.setBlock(x, 0, z, ModBlocks.ore_bedrock);",
                "        world.setBlock(x, 1, z, ModBlocks.ore_bedrock_oil);",
                "    }",
                "}");
        // One static array holding three rod items: fuel, depleted fuel and a third entry.
        source(ROOT + "items/machine/ItemZirnoxRod.java",
                "public class ItemZirnoxRod extends Item {",
                "    public static Item[] rods = { ModItems.rod_zirnox_uranium_fuel, ModItems.rod_zirnox_uranium_fuel_depleted, ModItems.rod_zirnox_missing };",
                "}");
        // Four registrations: one EXPLOSIVE at 1F and three RADIATION values, 15F, 0.5F and 0.1F.
        source(ROOT + "hazard/HazardRegistry.java",
                "public class HazardRegistry {",
                "    public static void registerItems() {",
                "        HazardSystem.register(ModItems.stick_tnt, makeData(EXPLOSIVE, 1F));",
                "        HazardSystem.register(ModItems.waste_uranium, makeData(RADIATION, 15F));",
                "        HazardSystem.register(ModItems.nugget_polonium, makeData(RADIATION, 0.5F));",
                "        HazardSystem.register(ModItems.ingot_zinc, makeData(RADIATION, 0.1F));",
                "    }",
                "}");
    }

    /**
     * folder is lower case and names both the directory and the SpaceConfig field, while name is
     * capitalised and names the classes and the helper; body("duna", "Duna", ...) gives
     * dim/duna/WorldProviderDuna.java, SpaceConfig.dunaDimension and generateDuna.
     */
    private static void body(String folder, String name, String provider, String ore) throws Exception {
        // The provider string is pasted in as the whole class body after four spaces of indent.
        source(ROOT + "dim/" + folder + "/WorldProvider" + name + ".java",
                "public class WorldProvider" + name + " extends WorldProviderCelestial {",
                "    " + provider,
                "}");
        // The generator calls its private helper only when the world's dimension id equals that
        // body's SpaceConfig field, and the helper holds just the one ore line passed in.
        source(ROOT + "dim/" + folder + "/WorldGenerator" + name + ".java",
                "public class WorldGenerator" + name + " implements IWorldGenerator {",
                "    public void generate(Random rand, int chunkX, int chunkZ, World world) {",
                "        if (world.provider.dimensionId == SpaceConfig." + folder + "Dimension) generate" + name + "(world, rand, chunkX * 16, chunkZ * 16);",
                "    }",
                "    private void generate" + name + "(World world, Random rand, int i, int j) {",
                "        " + ore,
                "    }",
                "}");
    }
}
