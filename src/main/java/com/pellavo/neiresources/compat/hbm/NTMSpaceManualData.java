package com.pellavo.neiresources.compat.hbm;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes for NTMSpace only: the bodies and host stones of its planet ores. Each row is gated to
 * VariantGate.NTMSPACE; the shared rows come from HBMManualData and are not repeated here.
 */
public final class NTMSpaceManualData extends HBMManualData {
    @Override protected List<ManualEntry> entries() {
        List<ManualEntry> e = new ArrayList<ManualEntry>();
        add(e, VariantGate.NTMSPACE, "space_lithium", "com.hbm.blocks.ModBlocks", "ore_lithium", "NTMSpace planet ore", pairs("Dimension", "Moon", "Host block", "moon stone"));
        add(e, VariantGate.NTMSPACE, "space_niobium", "com.hbm.blocks.ModBlocks", "ore_niobium", "NTMSpace planet ore", pairs("Dimension", "Eve", "Host block", "Eve stone"));
        add(e, VariantGate.NTMSPACE, "space_lanthanium", "com.hbm.blocks.ModBlocks", "ore_lanthanium", "NTMSpace planet ore", pairs("Dimension", "Dres", "Host block", "Dres stone"));
        add(e, VariantGate.NTMSPACE, "space_zinc", "com.hbm.blocks.ModBlocks", "ore_zinc", "NTMSpace planet ore", pairs("Dimension", "Duna", "Host block", "Duna stone"));
        add(e, VariantGate.NTMSPACE, "space_asteroid", "com.hbm.blocks.ModBlocks", "ore_asteroid", "NTMSpace space ore", pairs("Dimension", "Asteroids / space", "Host block", "asteroid fields"));
        return e;
    }
}
