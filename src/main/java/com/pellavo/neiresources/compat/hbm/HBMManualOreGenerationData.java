/*
 * Registers hand-written HBM ore-generation pages that give dimension, depth, generation type,
 * frequency and notes. entries() yields OreEntry rows, and register() checks each row's gate. It
 * refuses underground types that lack a Y range and resolves the block by reflection. NTMSPACE
 * rows that carry a Y range get planet metadata and may defer to an existing planet profile.
 * Remaining rows register an ore alias and one "Ore generation" entry. A per-call Result carries
 * the counts, the fields that ended up covered and a reason for each skipped field, while the
 * alias counts feed only the closing debug line.
 */
package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.compat.hbm.HBMManualData.VariantGate;
import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.ItemStack;

public class HBMManualOreGenerationData {

    /**
     * Only OVERWORLD_ORE and NETHER_ORE require a Y range in register(). The other types are
     * printed by label() as lower-cased words.
     */
    public enum GenerationType { OVERWORLD_ORE, NETHER_ORE, BEDROCK_DEPOSIT, METEOR_ASTEROID_SPACE_ORE, SPECIAL_STRUCTURE_LOOT_ONLY }

    /**
     * The Y bounds and vein size are boxed Integers so that null can mean unknown. register()
     * prints them only when they are present.
     */
    public static final class OreEntry {
        final VariantGate gate;
        final String id, owner, field, dimension, frequency, biome, evidence;
        final Integer yMin, yMax, veinSize;
        final GenerationType type;

        OreEntry(VariantGate gate, String id, String owner, String field, String dimension, Integer yMin, Integer yMax,
                 Integer veinSize, String frequency, String biome, GenerationType type, String evidence) {
            this.gate = gate;
            this.id = id;
            this.owner = owner;
            this.field = field;
            this.dimension = dimension;
            this.yMin = yMin;
            this.yMax = yMax;
            this.veinSize = veinSize;
            this.frequency = frequency;
            this.biome = biome;
            this.type = type;
            this.evidence = evidence;
        }
    }

    /**
     * registeredFields holds field names covered either by a new page or by an existing planet
     * profile. skipReasons keeps the latest reason for each field name, in first-seen order.
     */
    public static final class Result {
        public int loaded, withY, skippedMissingY, rtmOverrides, spaceResources;
        public final List<String> skipped = new ArrayList<>();
        public final Set<String> registeredFields = new LinkedHashSet<>();
        public final Map<String, String> skipReasons = new LinkedHashMap<>();
    }

    /**
     * Both rows are SHARED and of non-underground types with no Y data, so they pass the gate on
     * any variant and skip the Y check.
     */
    protected List<OreEntry> entries() {
        List<OreEntry> e = new ArrayList<>();
        add(e, VariantGate.SHARED, "bedrock_ore", "com.hbm.blocks.ModBlocks", "ore_bedrock", "Overworld/Nether bedrock layer", null, null, null, "~10% chunk chance where bedrock deposits are enabled", "Bedrock/depth rock", GenerationType.BEDROCK_DEPOSIT, "HbmWorldGen BedrockOre.generateAuto / weightedOresNether; y=0 placement in BedrockOre");
        add(e, VariantGate.SHARED, "meteor_ore", "com.hbm.blocks.ModBlocks", "ore_meteor", "Meteor impacts", null, null, null, "meteor feature selection", "surface impact sites", GenerationType.METEOR_ASTEROID_SPACE_ORE, "Meteorite.java registers ore_meteor variants and replaces meteor blocks");
        return e;
    }

    protected final void add(List<OreEntry> e, VariantGate g, String id, String owner, String field, String dim, Integer yMin, Integer yMax, Integer vein, String freq, String biome, GenerationType type, String ev) {
        e.add(new OreEntry(g, id, owner, field, dim, yMin, yMax, vein, freq, biome, type, ev));
    }

    public Result register(ResourceEntryRegistry reg, HBMDetector det) {
        Result r = new Result();
        // seen spots a repeated owner.field within this call only. aliasCounts is used only by the
        // summary log.
        Set<String> seen = new HashSet<>();
        Map<String, Integer> aliasCounts = new LinkedHashMap<>();
        for (OreEntry o : entries()) {
            if (!HBMManualEntryResolver.applies(o.gate, det)) continue;
            // For example, an OVERWORLD_ORE row with yMin 10 and no yMax is skipped here. It is
            // counted in skippedMissingY and its field is marked "missing confirmed Y range".
            boolean needsY = o.type == GenerationType.OVERWORLD_ORE || o.type == GenerationType.NETHER_ORE;
            if (needsY && (o.yMin == null || o.yMax == null)) {
                r.skippedMissingY++;
                r.skipped.add("ore missing Y evidence: " + o.id);
                r.skipReasons.put(o.field, "missing confirmed Y range");
                continue;
            }
            String key = o.owner + "." + o.field;
            // A repeated owner.field counts as an RTM override only when the detector reports RTM.
            // The repeated row still goes on to register.
            if (!seen.add(key) && det.variant == HBMVariant.RTM) r.rtmOverrides++;
            ItemStack s = HBMManualEntryResolver.stack(o.owner, o.field, r.skipped, o.id);
            // The resolver has already added its skip text. skipReasons also gets a reason keyed
            // by field.
            if (s == null) {
                r.skipReasons.put(o.field, "unresolved block/item field");
                continue;
            }
            // Only space rows with a lower Y bound enter this branch. Other rows fall through to
            // the normal page.
            if (o.gate == VariantGate.NTMSPACE && o.yMin != null) {
                // RTM never gets these rows, even though the NTMSPACE gate passed.
                if (det.variant == HBMVariant.RTM) {
                    r.skipped.add("NTMSpace fallback does not describe RTM: " + o.id);
                    continue;
                }
                Integer meta = HBMOreScanner.planetMetadata(o.dimension);
                if (meta == null) {
                    r.skipped.add("unresolved planet metadata: " + o.id);
                    continue;
                }
                // Sets the planet's metadata on the stack, so the profile lookup and any later
                // page target the stack with that metadata.
                s.func_77964_b(meta);
                // If a planet profile already covers this stack, the field is recorded as covered
                // and no second page is added. loaded is not incremented in that case.
                if (HBMOreScanner.hasPlanetProfile(reg, s, o.dimension)) {
                    r.registeredFields.add(o.field);
                    continue;
                }
            }
            // The alias is registered before the page is built, and each alias's count appears in
            // the summary log.
            String alias = HBMScanUtil.oreAlias(o.field);
            HBMScanUtil.registerOreAlias(alias, s, false);
            inc(aliasCounts, alias);
            List<InformationLine> lines = new ArrayList<>();
            lines.add(new InformationLine("Dimension/planet", o.dimension));
            // The Y range is written only when both bounds exist, for example 5 and 40 give
            // "5-40", and only then is withY counted.
            if (o.yMin != null && o.yMax != null) {
                lines.add(new InformationLine("Y range", o.yMin + "-" + o.yMax));
                r.withY++;
            }
            lines.add(new InformationLine("Generation type", label(o.type)));
            if (o.veinSize != null) lines.add(new InformationLine("Vein size", String.valueOf(o.veinSize)));
            // Config references are masked here. "WorldConfig.someRate per chunk" becomes
            // "configured rate per chunk", and "DepthDeposit" becomes "Depth deposit".
            if (o.frequency != null) lines.add(new InformationLine("Frequency", o.frequency.replaceAll("(?:WorldConfig|GeneralConfig)\\.[A-Za-z0-9_]+", "configured rate").replace("DepthDeposit", "Depth deposit")));
            // The biome string is shown under the label "Notes", not "Biome".
            if (o.biome != null) lines.add(new InformationLine("Notes", o.biome));
            ResourceEntry.Builder builder = ResourceEntry.builder()
                .target(s)
                .source("hbm:manual_ore:" + o.id)
                .displayName("HBM ore generation")
                .category("Ore generation", lines);
            // With debug logging on, the source tag, the evidence and owner.field are shown in an
            // extra Debug Info category.
            if (NEIResourcesConfig.debugLogging) {
                List<InformationLine> debug = new ArrayList<>();
                debug.add(InformationLine.debug("source", "hbm:manual_ore:" + o.id));
                debug.add(InformationLine.debug("evidence", o.evidence));
                debug.add(InformationLine.debug("field", o.owner + "." + o.field));
                builder.category("Debug Info", debug);
            }
            reg.register(builder.build());
            r.loaded++;
            r.registeredFields.add(o.field);
            // spaceResources counts only space rows that got their own page, not those deferred to
            // a planet profile.
            if (o.gate == VariantGate.NTMSPACE) r.spaceResources++;
        }
        NEIResourcesLog.debug("HBM manual ore generation loaded=" + r.loaded + ", withY=" + r.withY + ", skippedMissingY=" + r.skippedMissingY + ", rtmOverrides=" + r.rtmOverrides + ", ntmSpaceResources=" + r.spaceResources + ", contextPagesByAlias=" + aliasCounts + ".");
        return r;
    }

    /**
     * Adds one to a counter in the map, starting an absent key at 1.
     */
    private static void inc(Map<String, Integer> counts, String key) {
        Integer value = counts.get(key);
        counts.put(key, value == null ? Integer.valueOf(1) : Integer.valueOf(value.intValue() + 1));
    }

    /**
     * Both underground types share one label. Other types use the enum name lower-cased with
     * spaces, so BEDROCK_DEPOSIT gives "bedrock deposit". Locale.ROOT keeps the result the same
     * under any system locale.
     */
    private String label(GenerationType t) {
        if (t == GenerationType.OVERWORLD_ORE || t == GenerationType.NETHER_ORE) return "Underground ore";
        return t.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }
}
