/*
 * Builds a single debug log line that says, for each HBM ore field in a fixed checklist, whether
 * an ore-generation result registered it and, if not, why. The checklist always holds the standard
 * names. It adds the RTM extras when the detected variant is RTM, and the space extras when the
 * space addon was found. Each row's status is read from the result's registeredFields and
 * skipReasons.
 */
package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Per-detected-variant checklist of inspected standard and NtM Space ore fields. */
public final class HBMOreDiscoveryInventory {
    private HBMOreDiscoveryInventory() {}
    private static final String[] STANDARD_FIELDS = { "ore_uranium", "ore_titanium", "ore_sulfur", "ore_thorium", "ore_niter", "ore_copper", "ore_tungsten", "ore_aluminium", "ore_fluorite", "ore_lead", "ore_beryllium", "ore_rare", "ore_cobalt", "ore_cinnebar", "ore_coltan", "ore_alexandrite", "ore_gneiss_iron", "ore_gneiss_gold", "ore_gneiss_uranium", "ore_gneiss_copper", "ore_gneiss_asbestos", "ore_gneiss_lithium", "ore_gneiss_rare", "ore_gneiss_gas", "cluster_iron", "cluster_titanium", "cluster_aluminium", "cluster_copper", "ore_lignite", "ore_asbestos", "ore_nether_uranium", "ore_nether_tungsten", "ore_nether_sulfur", "ore_nether_fire", "ore_nether_coal", "ore_nether_cobalt", "ore_nether_plutonium", "ore_tikite", "ore_depth_cinnebar", "ore_depth_zirconium", "ore_depth_borax", "cluster_depth_iron", "cluster_depth_titanium", "cluster_depth_tungsten", "ore_depth_nether_neodymium", "ore_bedrock", "ore_bedrock_oil", "ore_meteor", "ore_tektite_osmiridium", "ore_sellafield_diamond", "ore_sellafield_emerald", "ore_sellafield_schrabidium", "ore_sellafield_radgem" };
    private static final String[] RTM_EXTRA_FIELDS = { "ore_iron", "ore_gold", "ore_redstone", "ore_lapis", "ore_emerald", "ore_quartz", "ore_diamond", "ore_plutonium", "ore_glowstone", "ore_morkite", "ore_nickel", "ore_zinc", "ore_lithium", "ore_niobium", "ore_cadmium", "ore_palladium", "ore_iodine", "ore_arsenic", "ore_silicon", "ore_magnesite", "ore_fire", "ore_shale", "ore_barite", "ore_potash", "ore_pollucite", "ore_tin", "ore_random", "ore_celestite", "ore_coal_oil", "ore_gas" };
    private static final String[] SPACE_EXTRA_FIELDS = { "ore_iron", "ore_zinc", "ore_lithium", "ore_niobium", "ore_iodine", "ore_lanthanium", "ore_mineral", "ore_glowstone", "ore_fire", "ore_shale", "ore_brine", "ore_tekto", "ore_gas", "ore_basalt", "ore_asteroid", "moon_turf", "moon_rock" };

    public static void log(HBMDetector d, HBMManualOreGenerationData.Result r) {
        // A LinkedHashSet keeps the checklist order and drops names that appear in both extra
        // lists, such as ore_iron, ore_zinc and ore_gas, which overlap nine times. The considered
        // count is 53 for standard only, 83 with RTM, 70 with space only, and 53+30+17-9 = 91 with
        // both.
        Set<String> fields = new LinkedHashSet<String>();
        Collections.addAll(fields, STANDARD_FIELDS);
        if (d.variant == HBMVariant.RTM) Collections.addAll(fields, RTM_EXTRA_FIELDS);
        if (d.ntmSpaceFound) Collections.addAll(fields, SPACE_EXTRA_FIELDS);
        List<String> rows = new ArrayList<String>();
        for (String field : fields) {
            boolean registered = r.registeredFields.contains(field);
            // Being registered outranks any skip reason. An unregistered field with no recorded
            // skip reason gets the generic fallback text.
            String reason = registered ? "registered" : (r.skipReasons.containsKey(field) ? r.skipReasons.get(field) : "no confirmed generation/acquisition evidence registered");
            // The generation and page columns come from the same flag, so a row never shows one as
            // yes and the other as no.
            rows.add(field + " -> generation=" + (registered ? "yes" : "no") + ", page=" + registered + ", reason=" + reason);
        }
        // The rows list prints through its own toString, so every row ends up in one bracketed,
        // comma-separated debug message.
        NEIResourcesLog.debug("HBM ore discovery inventory variant=" + d.variant + ", ntmSpace=" + d.ntmSpaceFound + ", considered=" + rows.size() + ", rows=" + rows + ".");
    }
}
