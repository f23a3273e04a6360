/*
 * Extends the base ore records with RTM-gated data: overworld ores, clusters, a gneiss layer,
 * depth deposits, nether ores, an End ore and a structure-only osmiridium record. It starts from
 * super.entries() and appends in the order shown. Five private helpers fix the dimension label,
 * host block, generation type and id form, so each call passes only the values that vary. Every
 * helper prefixes the frequency text with "RTM ". Entries whose values fit no helper are added
 * through add directly.
 */
package com.pellavo.neiresources.compat.hbm;

import java.util.List;

public final class RTMManualOreGenerationData extends HBMManualOreGenerationData {
    @Override protected List<OreEntry> entries() {
        // The base records come first. The RTM records below are appended to the list the parent
        // returns.
        List<OreEntry> e = super.entries();
        // Unlike the other helpers, ore takes its full id, here "rtm_uranium", and produces the
        // range 5-24 with vein 5.
        ore(e, "rtm_uranium", "ore_uranium", 5, 24, 5, "WorldConfig.uraniumSpawn attempts/chunk");
        ore(e, "rtm_thorium", "ore_thorium", 5, 29, 5, "WorldConfig.thoriumSpawn attempts/chunk");
        ore(e, "rtm_titanium", "ore_titanium", 5, 34, 6, "WorldConfig.titaniumSpawn attempts/chunk");
        ore(e, "rtm_sulfur", "ore_sulfur", 5, 34, 8, "WorldConfig.sulfurSpawn attempts/chunk");
        ore(e, "rtm_aluminium", "ore_aluminium", 5, 44, 6, "WorldConfig.aluminiumSpawn attempts/chunk");
        ore(e, "rtm_copper", "ore_copper", 5, 49, 6, "WorldConfig.copperSpawn attempts/chunk");
        ore(e, "rtm_zinc", "ore_zinc", 5, 36, 6, "WorldConfig.zincSpawn attempts/chunk");
        ore(e, "rtm_potash", "ore_potash", 5, 36, 6, "WorldConfig.potashSpawn attempts/chunk");
        ore(e, "rtm_pollucite", "ore_pollucite", 5, 34, 4, "WorldConfig.polluciteSpawn attempts/chunk");
        ore(e, "rtm_tin", "ore_tin", 5, 34, 6, "WorldConfig.tinSpawn attempts/chunk");
        ore(e, "rtm_magnesite", "ore_magnesite", 5, 34, 4, "WorldConfig.magnesiteSpawn attempts/chunk");
        ore(e, "rtm_quartz", "ore_quartz", 5, 54, 4, "WorldConfig.quartzSpawn attempts/chunk; RTM vanilla-backed quartz block");
        ore(e, "rtm_fluorite", "ore_fluorite", 5, 49, 4, "WorldConfig.fluoriteSpawn attempts/chunk");
        ore(e, "rtm_niter", "ore_niter", 5, 34, 6, "WorldConfig.niterSpawn attempts/chunk");
        ore(e, "rtm_tungsten", "ore_tungsten", 5, 34, 8, "WorldConfig.tungstenSpawn attempts/chunk");
        ore(e, "rtm_lead", "ore_lead", 5, 34, 9, "WorldConfig.leadSpawn attempts/chunk");
        ore(e, "rtm_beryllium", "ore_beryllium", 5, 34, 4, "WorldConfig.berylliumSpawn attempts/chunk");
        ore(e, "rtm_rare", "ore_rare", 5, 24, 5, "WorldConfig.rareSpawn attempts/chunk");
        // Lignite uses a higher band than the rest, 35-59, with a large vein of 24.
        ore(e, "rtm_lignite", "ore_lignite", 35, 59, 24, "WorldConfig.ligniteSpawn attempts/chunk");
        ore(e, "rtm_asbestos", "ore_asbestos", 16, 31, 4, "WorldConfig.asbestosSpawn attempts/chunk");
        ore(e, "rtm_cinnebar", "ore_cinnebar", 8, 23, 4, "WorldConfig.cinnebarSpawn attempts/chunk");
        ore(e, "rtm_cobalt", "ore_cobalt", 4, 11, 4, "WorldConfig.cobaltSpawn attempts/chunk");
        ore(e, "rtm_celestite", "ore_celestite", 5, 54, 12, "WorldConfig.celestiteSpawn attempts/chunk");
        ore(e, "rtm_random", "ore_random", 4, 33, 10, "1 attempt/chunk random ore pass");
        ore(e, "rtm_coltan", "ore_coltan", 15, 54, 8, "GeneralConfig.coltanRate attempts/chunk; RTM vein size override");
        // The coal-oil pass has the largest vein here, 64, and a single attempt per chunk.
        ore(e, "rtm_coal_oil", "ore_coal_oil", 32, 63, 64, "1 attempt/chunk RTM coal-oil pass");
        // cluster builds the id "rtm_cluster_iron" and fixes the vein at 6.
        cluster(e, "iron", "cluster_iron", 15, 59, "WorldConfig.ironClusterSpawn attempts/chunk");
        cluster(e, "titanium", "cluster_titanium", 15, 44, "WorldConfig.titaniumClusterSpawn attempts/chunk");
        cluster(e, "aluminium", "cluster_aluminium", 15, 49, "WorldConfig.aluminiumClusterSpawn attempts/chunk");
        cluster(e, "copper", "cluster_copper", 15, 34, "WorldConfig.copperClusterSpawn attempts/chunk");
        // A positive count gives the text "RTM 25 attempts/chunk". Zero or -1 falls to the generic
        // WorldConfig-derived text.
        gneiss(e, "ore_gneiss_iron", 25); gneiss(e, "ore_gneiss_gold", 10); gneiss(e, "ore_gneiss_uranium", -1);
        gneiss(e, "ore_gneiss_copper", -1); gneiss(e, "ore_gneiss_asbestos", -1); gneiss(e, "ore_gneiss_lithium", -1); gneiss(e, "ore_gneiss_rare", -1);
        // Added directly because gas needs vein 10 and a scaled frequency, which gneiss cannot
        // express with its fixed vein of 6. Its Y 30-39 matches the gneiss helper.
        add(e, HBMManualData.VariantGate.RTM, "rtm_gneiss_gas", "com.hbm.blocks.ModBlocks", "ore_gneiss_gas", "Overworld gneiss layer", 30, 39, 10, "WorldConfig.gassshaleSpawn * 3 attempts/chunk", "stone_gneiss", GenerationType.OVERWORLD_ORE, "RTM HbmWorldGen gneiss gas source");
        // The filler radius only ends up in the host text, e.g. 24 gives "requires depth stone
        // filler radius 24". depth fixes Y 0-2 and vein 5.
        depth(e, "cluster_depth_iron", 24, "DepthDeposit overworld, y 0-2, size 5, fill 0.6");
        depth(e, "cluster_depth_titanium", 32, "DepthDeposit overworld, y 0-2, size 5, fill 0.6");
        depth(e, "cluster_depth_tungsten", 32, "DepthDeposit overworld, y 0-2, size 5, fill 0.6");
        // The fill factor, 0.6 or 0.8, appears only inside the frequency text. No separate field
        // stores it.
        depth(e, "ore_depth_cinnebar", 16, "DepthDeposit overworld, y 0-2, size 5, fill 0.8");
        depth(e, "ore_depth_zirconium", 16, "DepthDeposit overworld, y 0-2, size 5, fill 0.8");
        depth(e, "ore_depth_borax", 16, "DepthDeposit overworld, y 0-2, size 5, fill 0.8");
        // nether prefixes "rtm_" to the field, giving ids such as "rtm_ore_nether_uranium", with
        // netherrack as host and NETHER_ORE as type.
        nether(e, "ore_nether_uranium", 0, 126, 6, "WorldConfig.netherUraniumuSpawn attempts/chunk");
        nether(e, "ore_nether_tungsten", 0, 126, 10, "WorldConfig.netherTungstenSpawn attempts/chunk");
        nether(e, "ore_nether_sulfur", 0, 126, 12, "WorldConfig.netherSulfurSpawn attempts/chunk");
        nether(e, "ore_nether_fire", 0, 126, 6, "WorldConfig.netherPhosphorusSpawn attempts/chunk");
        nether(e, "ore_nether_coal", 16, 111, 32, "WorldConfig.netherCoalSpawn attempts/chunk");
        // Cobalt is limited to the band 100-125, unlike the 0-126 span used by most nether
        // entries.
        nether(e, "ore_nether_cobalt", 100, 125, 6, "WorldConfig.netherCobaltSpawn attempts/chunk");
        nether(e, "ore_nether_plutonium", 0, 126, 4, "WorldConfig.netherPlutoniumSpawn attempts/chunk when enabled");
        // Added directly because no helper sets the "End" dimension label or an end_stone host.
        add(e, HBMManualData.VariantGate.RTM, "rtm_tikite", "com.hbm.blocks.ModBlocks", "ore_tikite", "End", 0, 126, 6, "WorldConfig.endTikiteSpawn attempts/chunk", "end_stone", GenerationType.OVERWORLD_ORE, "RTM HbmWorldGen end generateOre source");
        // Null Y and vein, together with SPECIAL_STRUCTURE_LOOT_ONLY, mark this block as coming
        // from a structure, not a vein pass.
        add(e, HBMManualData.VariantGate.RTM, "rtm_tektite_osmiridium", "com.hbm.blocks.ModBlocks", "ore_tektite_osmiridium", "Tom impact structure", null, null, null, "explosion/environmental structure only", "impact glass/tektite", GenerationType.SPECIAL_STRUCTURE_LOOT_ONLY, "ExplosionTom places ore_tektite_osmiridium; no normal ore Y range claimed");
        return e;
    }
    /**
     * The dimension is fixed to "Overworld", the host to "stone" and the type to OVERWORLD_ORE.
     * The source note repeats the field name.
     */
    private void ore(List<OreEntry> e, String id, String f, int y0, int y1, int vein, String freq) { add(e, HBMManualData.VariantGate.RTM, id, "com.hbm.blocks.ModBlocks", f, "Overworld", y0, y1, vein, "RTM "+freq, "stone", GenerationType.OVERWORLD_ORE, "RTM HbmWorldGen generateOre source for " + f); }
    /**
     * Same fixed values as ore, but with the vein fixed at 6 and the id built as "rtm_cluster_"
     * plus n.
     */
    private void cluster(List<OreEntry> e, String n, String f, int y0, int y1, String freq) { add(e, HBMManualData.VariantGate.RTM, "rtm_cluster_"+n, "com.hbm.blocks.ModBlocks", f, "Overworld", y0, y1, 6, "RTM "+freq, "stone", GenerationType.OVERWORLD_ORE, "RTM HbmWorldGen cluster generateOre source for " + f); }
    /**
     * The id is "rtm_" + field, e.g. "rtm_ore_gneiss_iron", which stays distinct from ore's ids
     * because those have no "ore_". Y 30-39 and vein 6 are fixed.
     */
    private void gneiss(List<OreEntry> e, String f, int attempts) { add(e, HBMManualData.VariantGate.RTM, "rtm_"+f, "com.hbm.blocks.ModBlocks", f, "Overworld gneiss layer", 30, 39, 6, attempts>0?"RTM "+attempts+" attempts/chunk":"RTM WorldConfig-derived attempts/chunk", "stone_gneiss", GenerationType.OVERWORLD_ORE, "RTM HbmWorldGen gneiss generateOre source for " + f); }
    /**
     * The id is "rtm_" plus the field, and the dimension label is "Overworld depth deposit".
     */
    private void depth(List<OreEntry> e, String f, int filler, String freq) { add(e, HBMManualData.VariantGate.RTM, "rtm_"+f, "com.hbm.blocks.ModBlocks", f, "Overworld depth deposit", 0, 2, 5, "RTM "+freq, "requires depth stone filler radius " + filler, GenerationType.OVERWORLD_ORE, "RTM HbmWorldGen DepthDeposit source for " + f); }
    /**
     * The caller supplies the Y range and vein, since nether bands differ per ore.
     */
    private void nether(List<OreEntry> e, String f, int y0, int y1, int vein, String freq) { add(e, HBMManualData.VariantGate.RTM, "rtm_"+f, "com.hbm.blocks.ModBlocks", f, "Nether", y0, y1, vein, "RTM "+freq, "netherrack", GenerationType.NETHER_ORE, "RTM HbmWorldGen nether generateOre source for " + f); }
}
