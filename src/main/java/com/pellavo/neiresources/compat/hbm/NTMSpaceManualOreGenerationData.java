/*
 * Supplies fixed ore-generation records for the NTMSpace space bodies, each gated to the NTMSPACE
 * variant, by overriding entries() from HBMManualOreGenerationData. Every call builds a new list
 * and fills it through the inherited add helper in the order shown. Records for real ore passes
 * carry a minimum Y, a maximum Y and a vein size. The asteroid ore and the two Moon terrain blocks
 * pass null for all three, and their frequency text describes where they occur instead.
 */
package com.pellavo.neiresources.compat.hbm;

import java.util.ArrayList;
import java.util.List;

public final class NTMSpaceManualOreGenerationData extends HBMManualOreGenerationData {
    /**
     * The arguments to add run: variant gate, record id, owner class, block field, dimension
     * label, min Y, max Y, vein size, frequency text, host block text, generation type and source
     * note.
     */
    @Override protected List<OreEntry> entries() {
        // A new list each call, so callers never share or mutate a previous result.
        List<OreEntry> e = new ArrayList<OreEntry>();
        // The Y range is derived from the source note: max Y equals the note's min Y plus its
        // third number minus one. For lithium, min Y 4 and 8 give 4 + 8 - 1 = 11, so the range is
        // 4-11 with vein 6. Every record below with a range follows the same rule, for example
        // Moho 0 + 24 - 1 = 23.
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_moon_lithium", "com.hbm.blocks.ModBlocks", "ore_lithium", "Moon", 4, 11, 6, "WorldConfig.lithiumSpawn attempts/chunk", "moon stone", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace WorldGeneratorMoon generateOre(... lithiumSpawn, 6, 4, 8, ore_lithium)");
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_moon_aluminium", "com.hbm.blocks.ModBlocks", "ore_aluminium", "Moon", 5, 44, 6, "WorldConfig.aluminiumSpawn attempts/chunk", "moon stone", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace WorldGeneratorMoon generateOre(... aluminiumSpawn, 6, 5, 40, ore_aluminium)");
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_moon_fluorite", "com.hbm.blocks.ModBlocks", "ore_fluorite", "Moon", 5, 49, 4, "WorldConfig.fluoriteSpawn attempts/chunk", "moon stone", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace WorldGeneratorMoon generateOre(... fluoriteSpawn, 4, 5, 45, ore_fluorite)");
        // Quartz uses a fixed 10 attempts rather than a WorldConfig field, so the frequency text
        // states the number directly.
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_moon_quartz", "com.hbm.blocks.ModBlocks", "ore_quartz", "Moon", 5, 68, 13, "10 attempts/chunk", "moon stone", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace WorldGeneratorMoon generateOre(... 10, 13, 5, 64, ore_quartz)");
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_eve_niobium", "com.hbm.blocks.ModBlocks", "ore_niobium", "Eve", 1, 33, 8, "12 attempts/chunk", "Eve stone", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace WorldGeneratorEve generateOre(... 12, 8, 1, 33, ore_niobium)");
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_eve_iodine", "com.hbm.blocks.ModBlocks", "ore_iodine", "Eve", 5, 52, 4, "8 attempts/chunk", "Eve stone", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace WorldGeneratorEve generateOre(... 8, 4, 5, 48, ore_iodine)");
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_dres_lanthanium", "com.hbm.blocks.ModBlocks", "ore_lanthanium", "Dres", 4, 67, 6, "1 attempt/chunk", "Dres stone", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace WorldGeneratorDres generateOre(... 1, 6, 4, 64, ore_lanthanium)");
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_duna_zinc", "com.hbm.blocks.ModBlocks", "ore_zinc", "Duna", 4, 30, 9, "WorldConfig.zincSpawn attempts/chunk", "Duna stone", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace WorldGeneratorDuna generateOre(... zincSpawn, 9, 4, 27, ore_zinc)");
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_minmus_nickel", "com.hbm.blocks.ModBlocks", "ore_nickel", "Minmus", 1, 43, 8, "WorldConfig.nickelSpawn attempts/chunk", "Minmus stone", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace WorldGeneratorMinmus generateOre(... nickelSpawn, 8, 1, 43, ore_nickel)");
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_moho_australium", "com.hbm.blocks.ModBlocks", "ore_australium", "Moho", 0, 23, 4, "8 attempts/chunk", "Moho stone", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace WorldGeneratorMoho generateOre(... 8, 4, 0, 24, ore_australium)");
        // Null Y and vein mark a record with no overworld height band. The frequency and host
        // texts carry the location instead.
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_asteroid_ore", "com.hbm.blocks.ModBlocks", "ore_asteroid", "Asteroids / space", null, null, null, "space-body generation; no overworld Y", "asteroid fields", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace optional ore_asteroid field; registered only when NTMSpace classes and block exist");
        // Terrain blocks keep the METEOR_ASTEROID_SPACE_ORE type and null Y values, so no Y range
        // is shown for them.
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_moon_turf", "com.hbm.blocks.ModBlocks", "moon_turf", "Moon", null, null, null, "surface terrain/resource", "Moon", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace moon terrain resource; non-normal ore so no Y page required");
        add(e, HBMManualData.VariantGate.NTMSPACE, "space_moon_rock", "com.hbm.blocks.ModBlocks", "moon_rock", "Moon", null, null, null, "surface/subsurface terrain resource", "Moon", GenerationType.METEOR_ASTEROID_SPACE_ORE, "NTMSpace moon rock resource; non-normal ore so no Y page required");
        return e;
    }
}
