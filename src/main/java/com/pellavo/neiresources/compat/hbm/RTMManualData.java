/*
 * Holds four fixed manual notes for the RTM variant, each gated to VariantGate.RTM. Each note
 * gives a record id, an owner class and field, a title, and label/text pairs built by pairs().
 * entries() builds a new list from scratch on each call and does not include the parent's entries.
 */
package com.pellavo.neiresources.compat.hbm;

import java.util.ArrayList;
import java.util.List;

public final class RTMManualData extends HBMManualData {
    @Override protected List<ManualEntry> entries() {
        List<ManualEntry> e = new ArrayList<ManualEntry>();
        // The label/text pairs alternate, so "Generation" is followed by its text and "Variant" by
        // its text.
        add(e, VariantGate.RTM, "rtm_ore_tektite_osmiridium", "com.hbm.blocks.ModBlocks", "ore_tektite_osmiridium", "RTM tektite ore", pairs("Generation", "RTM-specific tektite/osmiridium resource when registered.", "Variant", "RTM-only override; standard NTM must not inherit this entry."));
        add(e, VariantGate.RTM, "rtm_sellafield_radgem", "com.hbm.blocks.ModBlocks", "ore_sellafield_radgem", "RTM Sellafield resource", pairs("Generation", "RTM Sellafield/special contaminated-area resource.", "Danger", "Expect severe radiation or contamination around the source area.", "Variant", "RTM-only override."));
        add(e, VariantGate.RTM, "rtm_depth_neodymium", "com.hbm.blocks.ModBlocks", "ore_depth_nether_neodymium", "RTM depth/nether ore", pairs("Dimension", "Nether/depth generation when present.", "Generation", "Special RTM depth ore; do not list as a normal overworld vein."));
        // This is the only entry that points at com.hbm.items.ModItems instead of the blocks
        // class.
        add(e, VariantGate.RTM, "rtm_hot_waste", "com.hbm.items.ModItems", "waste_uranium", "RTM hot waste hazard", pairs("Danger level", "Hot/high-risk nuclear waste item.", "Handling", "Move to RTM-appropriate waste processing or shielded storage.", "Variant", "RTM-only mechanics note."));
        return e;
    }
}
