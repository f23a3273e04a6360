/*
 * Holds a fixed table of hand-written HBM guide pages and turns the ones that apply into registry
 * entries. entries() builds the table anew on each call through add() and pairs(), and a subclass
 * may override it. register() walks the table in order. For each row it checks the variant gate,
 * fetches the item or block by reflection through HBMManualEntryResolver, turns the label/value
 * rows into information lines, and builds and registers one entry. Counts and skip reasons
 * gathered along the way come back in a Result that belongs to that one call.
 */
package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class HBMManualData {

    /**
     * Which detected HBM variant a row needs. SHARED rows pass on any variant, and the others are
     * tested in HBMManualEntryResolver.applies.
     */
    public enum VariantGate { SHARED, STANDARD_NTM, RTM, NTMSPACE }

    /**
     * One guide page. It holds the gate, an id used in the source tag and in skip messages, the
     * class and public static field to reflect on, a title, and rows of label and value.
     */
    public static final class ManualEntry {
        final VariantGate gate;
        final String id, owner, field, title;
        final String[][] lines;

        ManualEntry(VariantGate gate, String id, String owner, String field, String title, String[][] lines) {
            this.gate = gate;
            this.id = id;
            this.owner = owner;
            this.field = field;
            this.title = title;
            this.lines = lines;
        }
    }

    /**
     * Per-call tally returned by register(). skipped collects "id: reason" strings added by the
     * resolver.
     */
    public static final class Result {
        public int loaded;
        public int enriched;
        public int replaced;
        public int suppressed;
        public final List<String> skipped = new ArrayList<>();
    }

    /**
     * A new list is built on every call, and its order is also the order in which rows are
     * registered.
     */
    protected List<ManualEntry> entries() {
        List<ManualEntry> e = new ArrayList<>();
        add(e, VariantGate.SHARED, "ore_bedrock", "com.hbm.blocks.ModBlocks", "ore_bedrock", "HBM bedrock deposit",
            pairs("Question", "Where do I get this?", "Generation",
                "Bedrock/deposit resource; mine with the mod's bedrock mining chain where enabled.",
                "Note", "Scanner evidence can miss deposit mechanics, so this page marks it as a special deposit instead of a normal ore."));
        add(e, VariantGate.SHARED, "ore_meteor", "com.hbm.blocks.ModBlocks", "ore_meteor", "HBM meteor resource",
            pairs("Question", "Where do I get this?", "Generation",
                "Meteor/impact resource when the active HBM-family variant registers this block.",
                "Note", "Variant-gated: skipped when the meteor ore block is not present."));
        add(e, VariantGate.SHARED, "ore_nether_uranium", "com.hbm.blocks.ModBlocks", "ore_nether_uranium", "HBM nether ore",
            pairs("Dimension", "Nether", "Generation", "Nether uranium ore variant.",
                "Danger", "Radioactive ore; handle and process with radiation protection appropriate to your pack."));
        add(e, VariantGate.SHARED, "waste_earth", "com.hbm.blocks.ModBlocks", "waste_earth", "HBM radiation hazard",
            pairs("Danger level", "Contaminated environmental block.",
                "Handling", "Avoid using as normal terrain; clean up or isolate contaminated areas.",
                "Context", "Created by nuclear/radiological events and waste mechanics."));
        add(e, VariantGate.SHARED, "waste_trinitite", "com.hbm.blocks.ModBlocks", "waste_trinitite", "HBM blast hazard",
            pairs("Danger level", "Contaminated blast glass/ground material.",
                "Handling", "Treat as radiological cleanup material, not decorative glass.",
                "Context", "Associated with nuclear detonations or severe contamination."));
        add(e, VariantGate.SHARED, "fuel_rod_uranium", "com.hbm.items.ModItems", "pile_rod_uranium", "HBM nuclear fuel note",
            pairs("Fuel family", "Reactor fuel rod.",
                "Reactors", "Use the reactor UI/scanner values for exact stats; this manual note flags it as uranium fuel.",
                "Danger", "Radioactive fuel item; store and handle accordingly."));
        add(e, VariantGate.SHARED, "depleted_fuel", "com.hbm.items.ModItems", "rod_zirnox_uranium_fuel_depleted", "HBM spent fuel hazard",
            pairs("Danger level", "Spent/depleted reactor fuel.",
                "Handling", "Move to reprocessing or shielded storage; do not treat as inert scrap.",
                "Acquisition", "Produced by reactor operation where this rod exists."));
        add(e, VariantGate.SHARED, "rtg_pellet", "com.hbm.items.ModItems", "pellet_rtg", "HBM RTG material",
            pairs("Fuel family", "RTG heat source material.",
                "Use context", "Used for passive radioisotope power where the variant registers this pellet.",
                "Danger", "Highly radioactive; shielded storage recommended."));
        return e;
    }

    /**
     * Appends one row. The lines array is stored by reference as given.
     */
    protected final void add(List<ManualEntry> e, VariantGate g, String id, String owner, String field, String title, String[][] lines) {
        e.add(new ManualEntry(g, id, owner, field, title, lines));
    }

    // Groups a flat label/value list into pairs; a trailing unpaired label is dropped.
    protected final String[][] pairs(String... s) {
        // Integer division sets the number of rows. Six strings give 3 rows, five give 2, and none
        // gives an empty array, which makes a page with no lines.
        String[][] out = new String[s.length / 2][2];
        // The i + 1 bound stops before a lone final label, so s[i + 1] never reads past the end.
        for (int i = 0; i + 1 < s.length; i += 2) {
            out[i / 2][0] = s[i];
            out[i / 2][1] = s[i + 1];
        }
        return out;
    }

    public Result register(ResourceEntryRegistry reg, HBMDetector d) {
        Result r = new Result();
        for (ManualEntry e : entries()) {
            // The gate check comes before reflection, so rows for other variants never load their
            // owner classes.
            if (!HBMManualEntryResolver.applies(e.gate, d)) {
                continue;
            }
            // Null means the class or field could not be read, or the field held neither an Item
            // nor a Block. The resolver has already recorded the reason under this id.
            ItemStack stack = HBMManualEntryResolver.stack(e.owner, e.field, r.skipped, e.id);
            if (stack == null) {
                continue;
            }
            List<InformationLine> lines = new ArrayList<>();
            for (String[] p : e.lines) {
                // Reads p[0] and p[1] only, which relies on every row coming from pairs().
                lines.add(new InformationLine(p[0], p[1]));
            }
            // The title serves as both the display name and the category heading that holds the
            // rows. The source tag is "hbm:manual:" plus the id, for example
            // hbm:manual:ore_bedrock.
            ResourceEntry.Builder b = ResourceEntry.builder()
                .target(stack)
                .source("hbm:manual:" + e.id)
                .displayName(e.title)
                .category(e.title, lines);
            // With debug logging on, an extra Debug Info category shows which owner.field the
            // stack came from.
            if (NEIResourcesConfig.debugLogging) {
                List<InformationLine> debug = new ArrayList<>();
                debug.add(InformationLine.debug("evidence", e.owner + "." + e.field));
                b.category("Debug Info", debug);
            }
            // This is checked before this row is registered, so enriched counts stacks that
            // already had entries before this row was added.
            if (!reg.findByTarget(stack).isEmpty()) {
                r.enriched++;
            }
            reg.register(b.build());
            // loaded counts every registered row, the enriched ones included.
            r.loaded++;
        }
        return r;
    }
}
