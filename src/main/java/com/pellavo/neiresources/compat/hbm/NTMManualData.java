/*
 * Supplies the rows that only standard NTM gets. entries() builds a new list on each call and adds
 * one row per HBM block through the inherited add helper. Each row gives a row id, the ModBlocks
 * owner class and field of the block, a page title and label/value pairs.
 */
package com.pellavo.neiresources.compat.hbm;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes for standard NTM only. Each row is gated to VariantGate.STANDARD_NTM; the shared rows come
 * from HBMManualData and are not repeated here.
 */
public final class NTMManualData extends HBMManualData {
    @Override protected List<ManualEntry> entries() {
        List<ManualEntry> e = new ArrayList<ManualEntry>();
        add(e, VariantGate.STANDARD_NTM, "ntm_bedrock_oil", "com.hbm.blocks.ModBlocks", "ore_bedrock_oil", "NTM bedrock deposit", pairs("Type", "Bedrock ore/deposit", "Note", "Scanner evidence can miss deposit mechanics, so this page marks it as a special deposit instead of a normal ore."));
        // Both Sellafield rows carry the same pairs; only the row id and the block field differ.
        add(e, VariantGate.STANDARD_NTM, "ntm_sellafield_diamond", "com.hbm.blocks.ModBlocks", "ore_sellafield_diamond", "NTM Sellafield resource", pairs("Generation", "Sellafield/special contaminated-area resource.", "Danger", "Expect severe radiation or contamination around the source area."));
        add(e, VariantGate.STANDARD_NTM, "ntm_sellafield_emerald", "com.hbm.blocks.ModBlocks", "ore_sellafield_emerald", "NTM Sellafield resource", pairs("Generation", "Sellafield/special contaminated-area resource.", "Danger", "Expect severe radiation or contamination around the source area."));
        return e;
    }
}
