/*
 * Builds reference pages for LOTR mod entities, player-placeable structure spawner items and ore
 * generation, and registers them in a ResourceEntryRegistry. The data comes from the entity info
 * registry, from static fields and methods read by reflection, and from a regex scan of Java
 * source files on disk. registerEntries drives everything in a fixed order: manual data, build
 * items, ores, then one page per entity. For each entity, drops resolved from scanner records go
 * into DropSourceRegistry before that entity's page is built, so the page's drop list can read
 * them back. The ore scan's static counters are reset and filled by scanOreGeneration and then
 * read by registerOreEntries for its summary log.
 */
package com.pellavo.neiresources.compat.lotr;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.compat.lotr.manual.LOTRManualData;
import com.pellavo.neiresources.compat.lotr.manual.LOTRManualFactionData;
import com.pellavo.neiresources.compat.lotr.manual.LOTRManualRoleData;
import com.pellavo.neiresources.registry.DropSourceEntry;
import com.pellavo.neiresources.registry.DropSourceRegistry;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityList;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

/**
 * Holds no instance state; the only fields are the static ore-scan counters and sample list.
 */
public final class LOTRInformationProvider {

    /**
     * The local counters only feed the closing summary log and change nothing that gets
     * registered.
     */
    public void registerEntries(ResourceEntryRegistry registry) {
        int emitted = 0;
        int realSpawnEggMatches = 0;
        int fallbackEntityEntries = 0;
        int emptyProfiles = 0;
        int extractedProfiles = 0;
        int droppedEntries = 0;
        int reverseLookupAttempted = 0;
        // Manual data is registered first, so its entries come before all generated entries in
        // registration order.
        LOTRManualData.register(registry);
        registerBuildItemEntries(registry);
        registerOreEntries(registry);

        for (LOTREntityInfo entity : LOTREntityInfoRegistry.getAll()) {
            LOTREntityInfo.GameplayProfile profile = LOTREntityInfoRegistry.getGameplayProfile(entity);
            // An empty profile is only counted and logged; the entity still gets a page whose
            // categories are mostly empty.
            if (isEmptyProfile(profile)) {
                emptyProfiles++;
                NEIResourcesLog.debug("LOTR entity has no gameplay profile data: " + safeName(entity) + ".");
            }

            // The icon is picked in order: the LOTR spawn egg, then a vanilla egg matched by
            // entity id, then the shared fallback icon, which is counted separately.
            ItemStack target = spawnEgg(entity);
            if (target == null) {
                target = fallbackEntityIcon(entity);
                fallbackEntityEntries++;
                NEIResourcesLog.debug("LOTR entity using fallback information icon: "
                    + safeName(entity) + ".");
            } else {
                realSpawnEggMatches++;
                NEIResourcesLog.debug("LOTR entity using spawn egg target: " + safeName(entity)
                    + " metadata=" + target.func_77960_j() + ".");
            }

            // Source-backed drops go into the drop registry first, so this page's drop lines and
            // the "Drops From" pages include them.
            List<LOTRGameplayInfoScanner.DropRecord> records = getStructuredDrops(entity);
            // Attempted counts every scanner record, registered counts only resolved ones; for
            // example, 3 records with one unresolvable item expression give attempted 3 and
            // registered 2.
            reverseLookupAttempted += records.size();
            droppedEntries += registerReverseDrops(entity, records);

            // The source id comes from safeSource; for example, internal name "Gondor Soldier"
            // becomes "lotr:entity_gameplay:gondor_soldier".
            ResourceEntry.Builder builder = ResourceEntry.builder()
                .target(target)
                .source("lotr:entity_gameplay:" + safeSource(entity))
                .displayName(entity.getDisplayName())
                .entityClass(entity.getEntityClass());
            addCategories(builder, entity, profile);
            registry.register(builder.build());
            emitted++;
        }

        LOTRManualFactionData.logApplied();
        LOTRManualRoleData.logApplied();
        // Matched profiles are emitted minus empty ones; for example, 120 entities with 15 empty
        // profiles log "105 / 120".
        NEIResourcesLog.info("LOTR information provider registered " + emitted + " entity entries using manual ore/"
            + "drop/structure/faction overlays. LOTR gameplay profiles matched to entity info: "
            + (emitted - emptyProfiles) + " / " + emitted + "; frontendItemTargets="
            + realSpawnEggMatches + "; fallbackOnlyEntityEntries=" + fallbackEntityEntries
            + "; emptyProfiles=" + emptyProfiles + "; sourceDropRecords=" + reverseLookupAttempted
            + "; sourceDropsRegistered=" + droppedEntries + ".");
    }

    /**
     * Fills eight categories in a fixed order. Each line goes through add, so null or empty values
     * disappear, and a category can reach the builder with no lines.
     */
    private static void addCategories(ResourceEntry.Builder builder, LOTREntityInfo entity,
        LOTREntityInfo.GameplayProfile p) {
        List<InformationLine> overview = new ArrayList<InformationLine>();
        add(overview, "Entity", entity.getDisplayName());
        add(overview, "Entity type", entity.getEntityId());
        add(overview, "Creature type", p.getCreatureType());
        add(overview, "Creature class", entity.getCreatureClassification());
        // Boolean.TRUE.equals treats a null flag as false, so unknown traits add no line.
        if (Boolean.TRUE.equals(entity.isBoss())) add(overview, null, "Boss or boss-like entity");
        for (String t : entity.getDetectedTraits()) add(overview, "Marker", t);
        // Role lines also repeat the faction and the melee/ranged style here, so the overview
        // carries a short summary of the other categories.
        addRoleLines(overview, entity, p);
        builder.category("Overview", overview);

        List<InformationLine> spawning = new ArrayList<InformationLine>();
        add(spawning, "Spawn weight", str(p.getSpawnWeight()));
        // group gives "min-max", for example min 2 and max 4 give "2-4"; a null minimum yields
        // null and no line.
        add(spawning, "Group size", group(p));
        for (String v : p.getSpawnBiomes()) add(spawning, "Spawn biome", v);
        for (String v : p.getSpawnRegions()) add(spawning, "Spawn region", v);
        // Raw rule strings that name a LOTR spawn list or vanilla list are replaced by a readable
        // label; any other rule is shown as is.
        for (String v : p.getSpawnRules()) add(spawning, "Spawning", playerFacingRule(v));
        builder.category("Spawning", spawning);

        List<InformationLine> drops = new ArrayList<InformationLine>();
        for (String v : p.getDrops()) add(drops, "Known drop", v);
        // This reads the whole DropSourceRegistry, including entries that registerReverseDrops
        // added for this entity just before the page was built.
        int manualDropLines = addManualDrops(drops, entity);
        if (manualDropLines > 0) {
            NEIResourcesLog.debug("LOTR mob page attached manual drop lines=" + manualDropLines
                + " for " + safeName(entity) + ".");
        }
        // The placeholder appears only when neither the profile nor the drop registry gave a line.
        if (drops.isEmpty()) add(drops, null, "No standard drops found.");
        builder.category("Drops", drops);

        List<InformationLine> combat = new ArrayList<InformationLine>();
        if (Boolean.TRUE.equals(entity.usesMeleeCombat())) add(combat, "Style", "Melee");
        if (Boolean.TRUE.equals(entity.usesRangedCombat())) add(combat, "Style", "Ranged");
        if (Boolean.TRUE.equals(entity.isRideable())) add(combat, "Mounted combat", "Rideable or mount-capable");
        for (String v : p.getCombat()) add(combat, "Combat", v);
        // str turns missing stats into null, so absent attack, health or armor values produce no
        // line.
        add(combat, "Attack", str(entity.getAttackDamage()));
        add(combat, "Health", str(entity.getMaximumHealth()));
        add(combat, "Armor", str(entity.getArmorValue()));
        builder.category("Combat", combat);

        List<InformationLine> faction = new ArrayList<InformationLine>();
        // A manual faction override replaces all profile faction lines, so the alignment
        // requirement line is omitted in that case.
        LOTRManualFactionData.FactionOverride manualFaction = LOTRManualData.factionFor(entity);
        if (manualFaction != null) {
            add(faction, "Faction", manualFaction.faction);
            add(faction, "Alignment side", manualFaction.alignment);
        } else {
            for (String v : p.getFaction()) add(faction, "Faction", cleanGameplay(v));
            add(faction, "Alignment side", p.getAlignmentSide());
            add(faction, "Alignment required", p.getAlignmentRequirement());
        }
        // The two generic disposition lines are added whenever any faction is known, from the
        // override or from the profile.
        if (manualFaction != null || !p.getFaction().isEmpty()) {
            add(faction, "Friendly if aligned", "Yes");
            add(faction, "Hostile to enemies", "Yes");
        }
        builder.category("Faction", faction);

        List<InformationLine> features = new ArrayList<InformationLine>();
        for (String v : p.getNpcFeatures()) add(features, "NPC Feature", v);
        builder.category("NPC Features", features);

        List<InformationLine> structures = new ArrayList<InformationLine>();
        for (String v : p.getStructures()) add(structures, "Structure", v);
        // The encounter line is added once, however many structures are listed.
        if (!p.getStructures().isEmpty()) add(structures, "Encounter", "Spawns in generated structures");
        builder.category("Structures", structures);

        List<InformationLine> notes = new ArrayList<InformationLine>();
        if (Boolean.TRUE.equals(entity.isTameable())) add(notes, null, "Tameable");
        if (Boolean.TRUE.equals(entity.flies())) add(notes, null, "Flying entity");
        if (Boolean.TRUE.equals(entity.swims())) add(notes, null, "Swimming entity");
        builder.category("Gameplay Notes", notes);
    }

    /**
     * Matches registry entries by identical entity class or by mob name equal to safeName, then
     * formats each one as a single text line. Lines are de-duplicated by their full text, so
     * entries whose formatted text is identical give one line. Returns the number of lines added.
     */
    private static int addManualDrops(List<InformationLine> drops, LOTREntityInfo entity) {
        if (entity == null) return 0;
        int added = 0;
        Set<String> seen = new LinkedHashSet<String>();
        for (DropSourceEntry entry : DropSourceRegistry.INSTANCE.getEntries()) {
            boolean match = entry.getEntityClass() == entity.getEntityClass()
                || safeName(entity).equals(entry.getSourceMobName());
            if (!match) continue;
            String value = entry.getDroppedItem().func_82833_r();
            // Equal bounds print once and unequal bounds print a range; min 2 and max 2 give "
            // (2)", while min 1 and max 3 give " (1-3)".
            if (entry.getMinAmount() != null) value += " (" + (entry.getMinAmount().equals(entry.getMaxAmount())
                ? String.valueOf(entry.getMinAmount()) : entry.getMinAmount() + "-" + entry.getMaxAmount()) + ")";
            // Optional notes are appended in a fixed order, each after "; ", so the text stays the
            // same from run to run and de-duplication works.
            if (entry.getChanceWithoutLooting() != null) value += "; " + entry.getChanceWithoutLooting();
            if (entry.getConditionalNotes() != null) value += "; " + entry.getConditionalNotes();
            if (entry.getRareDropNotes() != null) value += "; " + entry.getRareDropNotes();
            if (entry.getEquipmentDropNotes() != null) value += "; " + entry.getEquipmentDropNotes();
            // The drop type becomes the line label, and it may be null for an unlabeled line.
            if (seen.add(value)) {
                add(drops, entry.getDropType(), value);
                added++;
            }
        }
        return added;
    }

    /**
     * Manual roles come first. After them come profile factions, only exact "Melee" or "Ranged"
     * combat values, and selected NPC features.
     */
    private static void addRoleLines(List<InformationLine> overview, LOTREntityInfo entity,
        LOTREntityInfo.GameplayProfile p) {
        for (String role : LOTRManualRoleData.find(entity)) add(overview, "Role", role);

        for (String v : p.getFaction()) add(overview, "Faction", cleanGameplay(v));
        for (String v : p.getCombat()) if ("Melee".equals(v) || "Ranged".equals(v)) add(overview, "Combat", v);
        // "Trader" and "Hireable" stay as features. Features containing Soldier, Warrior, Guard,
        // Civilian or Banner (case-sensitive) become roles, so "BannerBearer" shows as role
        // "Banner Bearer".
        for (String v : p.getNpcFeatures()) {
            if ("Trader".equals(v) || "Hireable".equals(v)) {
                add(overview, "NPC Feature", v);
            } else if (v.indexOf("Soldier") >= 0 || v.indexOf("Warrior") >= 0
                || v.indexOf("Guard") >= 0 || v.indexOf("Civilian") >= 0
                || v.indexOf("Banner") >= 0) add(overview, "Role", cleanGameplay(v));
        }
    }

    /**
     * Reads the LOTRMod spawner item and the LOTRStructures map from meta ids to spawner info by
     * reflection, and registers one page per visible structure. The whole loop sits in one try, so
     * a failure stops the remaining structures but keeps those already registered.
     */
    private static int registerBuildItemEntries(ResourceEntryRegistry registry) {
        int count = 0;
        try {
            Object item = Class.forName("lotr.common.LOTRMod").getField("structureSpawner").get(null);
            Object map = Class.forName("lotr.common.world.structure.LOTRStructures").getField("structureItemSpawners").get(null);
            // If either reflected value has an unexpected type, nothing is registered and no
            // warning is logged.
            if (!(item instanceof Item) || !(map instanceof Map)) return 0;
            for (Object entryObject : ((Map<?, ?>) map).entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) entryObject;
                // A non-Integer key throws ClassCastException, and the outer catch reports it as
                // an extraction failure.
                int meta = ((Integer) e.getKey()).intValue();
                Object info = e.getValue();
                // getBoolean returns false when the info object has no public isHidden field, so
                // such structures are kept.
                boolean hidden = getBoolean(info, "isHidden");
                if (hidden) continue;
                String id = invokeStructureName(meta);
                // A structure whose name cannot be looked up falls back to the generic name.
                // Otherwise the name comes from the key "lotr.structure.<id>.name".
                String name = id == null ? "LOTR Structure"
                    : StatCollector.func_74838_a("lotr.structure." + id + ".name");
                List<InformationLine> overview = new ArrayList<InformationLine>();
                add(overview, "Structure", name);
                // Type and faction are guessed from keywords in the name plus id; a null faction
                // leaves that line out.
                add(overview, "Type", inferStructureType(name, id));
                add(overview, "Faction/Region", inferStructureFaction(name, id));
                List<InformationLine> structure = new ArrayList<InformationLine>();
                add(structure, "Placement", "Player-placeable structure");
                add(structure, "Spawner item", "Structure spawner item");
                if (hidden) add(structure, "Availability", "Hidden or creative-only");
                // The item damage value is the map's meta key, which also makes the source id
                // unique for each structure.
                ResourceEntry.Builder builder = ResourceEntry.builder()
                    .target(new ItemStack((Item) item, 1, meta))
                    .source("lotr:build_item:" + meta)
                    .displayName(name);
                builder.category("Overview", overview);
                builder.category("Structure", structure);
                registry.register(builder.build());
                count++;
            }
        } catch (Throwable t) {
            NEIResourcesLog.warn("LOTR build item extraction inspected LOTRItemStructureSpawner/"
                + "LOTRStructures but failed: " + t.getClass().getName());
        }
        NEIResourcesLog.info("LOTR build item entries registered=" + count + ".");
        return count;
    }

    /**
     * Checks twelve fixed LOTRMod field names. Each one is registered only if it is a Block and
     * the source scan found generation data for that exact field name. Failures are swallowed per
     * ore, so one bad field does not stop the rest.
     */
    private static int registerOreEntries(ResourceEntryRegistry registry) {
        String[] ores = {"oreCopper","oreTin","oreSilver","oreMithril","oreNaurite","oreQuendite","oreGlowstone","oreGulduril","oreSulfur","oreSaltpeter","oreSalt","oreMorgulIron"};
        Map<String, OreStats> stats = scanOreGeneration();
        int count = 0;
        for (String ore : ores) {
            try {
                Object block = Class.forName("lotr.common.LOTRMod").getField(ore).get(null);
                if (!(block instanceof Block)) continue;
                OreStats st = stats.get(ore);
                // Ores with no scanned addOre record are skipped with a warning, so no page is
                // shown with guessed numbers.
                if (st == null || !st.hasRealGeneration()) {
                    NEIResourcesLog.warn("LOTR ore generation not registered for " + ore
                        + ": no source-backed WorldGenMinable/addOre record was extracted. "
                        + "Placeholder ore pages are suppressed.");
                    continue;
                }
                List<InformationLine> overview = new ArrayList<InformationLine>();
                add(overview, "Ore", cleanGameplay(ore));
                add(overview, "Dimension", "Middle-earth");
                List<InformationLine> gen = new ArrayList<InformationLine>();
                // For example, a scanned yMin of 16 and yMax of 64 show as "16-64".
                add(gen, "Y level", st.yMin == null ? "Unknown" : st.yMin + "-" + st.yMax);
                add(gen, "Vein size", st.vein == null ? "Unknown" : String.valueOf(st.vein));
                add(gen, "Attempts per chunk", st.frequency == null ? "Unknown" : String.valueOf(st.frequency));
                // At most eight distinct biome labels are listed, because addBiome caps the list.
                for (String biome : st.biomes) add(gen, "Biome", biome);
                ResourceEntry.Builder builder = ResourceEntry.builder()
                    .target(new ItemStack((Block) block))
                    .source("lotr:ore_generation:" + ore)
                    .displayName(cleanGameplay(ore));
                builder.category("Overview", overview);
                builder.category("Generation", gen);
                registry.register(builder.build());
                count++;
            } catch (Throwable ignored) {}
        }
        // These counters were set by the scanOreGeneration call at the top of this method, so the
        // log reports the current scan.
        NEIResourcesLog.info("LOTR ore generation entries registered=" + count
            + "; ore addOre calls found=" + oreCallsFound
            + "; calls with parsed Y range=" + oreParsedY
            + "; calls with parsed vein size=" + oreParsedVein
            + "; calls with parsed frequency=" + oreParsedFreq
            + "; calls with biome/region mapping=" + oreParsedBiome
            + "; first 10 parsed ore generation records=" + oreSamples + ".");
        return count;
    }

    /**
     * Scan counters are shared between scanOreGeneration, which resets and writes them, and
     * registerOreEntries, which only logs them.
     */
    private static int oreCallsFound;
    private static int oreParsedY;
    private static int oreParsedVein;
    private static int oreParsedFreq;
    private static int oreParsedBiome;
    /**
     * Keeps up to ten formatted sample records for the summary log.
     */
    private static List<String> oreSamples = new ArrayList<String>();

    /**
     * Walks every .java file under the relative path ModSupport/LOTRmod/lotr/common, resolved
     * against the working directory. If that tree is missing there are no files, the warning
     * reports zero calls, and the empty map suppresses every ore page.
     */
    private static Map<String, OreStats> scanOreGeneration() {
        oreParsedY = oreParsedVein = oreParsedFreq = oreParsedBiome = oreCallsFound = 0;
        oreSamples = new ArrayList<String>();
        Map<String, OreStats> out = new LinkedHashMap<String, OreStats>();
        List<String> mithrilFiles = new ArrayList<String>();
        for (File f : findJavaFiles(new File("ModSupport/LOTRmod/lotr/common"))) {
            String text = read(f);
            // Paths of files that mention mithril are collected, up to twenty, only for the
            // diagnostic warnings below.
            if (text.indexOf("mithril") >= 0 || text.indexOf("oreMithril") >= 0) {
                addLimited(mithrilFiles, f.getPath());
            }
            // The biome label comes from the file name; for example, "MordorBiome.java" becomes
            // "Mordor Biome".
            String biome = cleanGameplay(f.getName().replace(".java", ""));
            // The groups are the ore field, the vein size, the attempts per chunk (an optional F
            // suffix is not captured), min Y and max Y. Extra WorldGenMinable arguments are
            // skipped only if they contain no ")". Example: "addOre((WorldGenerator)new
            // WorldGenMinable(LOTRMod.oreCopper, 8), 16.0F, 0, 128)" gives oreCopper, vein 8,
            // attempts "16", Y 0-128.
            Matcher m = Pattern.compile("addOre\\s*\\(\\s*\\(WorldGenerator\\)\\s*new\\s+WorldGenMinable\\s*\\(\\s*LOTRMod\\.(ore[A-Za-z0-9_]+)\\s*,\\s*(\\d+)(?:\\s*,[^\\)]*)?\\)\\s*,\\s*([0-9.]+)F?\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\)", Pattern.DOTALL).matcher(text);
            while (m.find()) {
                oreCallsFound++;
                // An ore found in several files keeps one OreStats: each match overwrites vein,
                // attempts and Y range, while biomes accumulate. The numbers shown are therefore
                // those of the last match, and the file order depends on listFiles.
                OreStats st = out.get(m.group(1));
                if (st == null) {
                    st = new OreStats();
                    out.put(m.group(1), st);
                }
                st.vein = Integer.valueOf(m.group(2));
                st.frequency = stripFloat(m.group(3));
                st.yMin = Integer.valueOf(m.group(4));
                st.yMax = Integer.valueOf(m.group(5));
                st.addBiome(biome);
                oreParsedY++;
                oreParsedVein++;
                oreParsedFreq++;
                oreParsedBiome++;
                if (oreSamples.size() < 10) {
                    oreSamples.add(m.group(1) + " " + biome + " y=" + st.yMin + "-" + st.yMax
                        + " vein=" + st.vein + " attempts=" + st.frequency + " source=" + f.getPath());
                }
            }
        }
        // Zero matches usually means the source tree was not found or the call format differs;
        // mithril is reported on its own as a named check.
        if (oreCallsFound == 0) {
            NEIResourcesLog.warn("LOTR ore generation extraction failed: addOre/WorldGenMinable calls "
                + "found=0. Files containing mithril inspected=" + mithrilFiles + ".");
        } else if (!out.containsKey("oreMithril")) {
            NEIResourcesLog.warn("LOTR mithril generation not extracted. Files containing mithril inspected="
                + mithrilFiles + ".");
        }
        return out;
    }

    /**
     * Stores the parsed generation values for one ore field name. Every value stays null until a
     * match sets it, and frequency keeps its text form.
     */
    private static final class OreStats {
        Integer yMin;
        Integer yMax;
        Integer vein;
        String frequency;
        final List<String> biomes = new ArrayList<String>();
        boolean hasRealGeneration() {
            // True when any single value was parsed, which is what registerOreEntries requires
            // before it registers a page.
            return yMin != null || vein != null || frequency != null || !biomes.isEmpty();
        }
        void addBiome(String v) {
            // Ignores null and duplicate labels and drops anything beyond eight.
            if (v != null && !biomes.contains(v) && biomes.size() < 8) biomes.add(v);
        }
    }

    /**
     * Caps the list at twenty unique values, so the warning text stays bounded.
     */
    private static void addLimited(List<String> list, String value) {
        if (list.size() >= 20 || list.contains(value)) return;
        list.add(value);
    }

    /**
     * Returns the matches in depth-first traversal order; a missing root gives an empty list.
     */
    private static List<File> findJavaFiles(File root) {
        List<File> files = new ArrayList<File>();
        collect(root, files);
        return files;
    }

    /**
     * A null listFiles result, which happens when the directory cannot be read, is treated as
     * having no children.
     */
    private static void collect(File f, List<File> files) {
        if (f == null || !f.exists()) return;
        if (f.isFile() && f.getName().endsWith(".java")) files.add(f);
        else if (f.isDirectory()) {
            File[] kids = f.listFiles();
            if (kids != null) for (File k : kids) collect(k, files);
        }
    }

    /**
     * Returns "" when the path is not a file. A read error after some lines keeps the text read so
     * far. Each line is rejoined with '\n', which evens out line endings for the regex.
     */
    private static String read(File f) {
        if (!f.isFile()) return "";
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader r = new BufferedReader(new FileReader(f));
            try {
                String line;
                while ((line = r.readLine()) != null) sb.append(line).append('\n');
            } finally { r.close(); }
        } catch (Exception ignored) {}
        return sb.toString();
    }

    /**
     * Removes only a trailing ".0"; "16.0" becomes "16", while "2.5" and "16.00" stay unchanged.
     */
    private static String stripFloat(String value) {
        return value == null ? null : value.replaceAll("\\.0$", "");
    }

    /**
     * The checks run on lowercased name plus id and the first keyword wins; for example, "Rohan
     * Village Tower" gives "Village component", not "Tower".
     */
    private static String inferStructureType(String name, String id) {
        String v = ((name == null ? "" : name) + " " + (id == null ? "" : id)).toLowerCase();
        if (v.indexOf("village") >= 0) return "Village component";
        if (v.indexOf("tower") >= 0) return "Tower";
        if (v.indexOf("fort") >= 0) return "Fortification";
        if (v.indexOf("camp") >= 0) return "Camp";
        if (v.indexOf("garden") >= 0) return "Garden";
        return "Player-placeable structure";
    }

    /**
     * The text is split at camel case before a case-sensitive search, so an id such as
     * "WoodElfHouse" matches "Wood Elf". The first key in array order wins, and no match yields
     * null.
     */
    private static String inferStructureFaction(String name, String id) {
        String v = cleanGameplay((name == null ? "" : name) + " " + (id == null ? "" : id));
        String[] keys = {"Easterling","Gondor","Mordor","Rohan","Dwarf","Gundabad","Harad","Hobbit","Bree","Angmar","Rhun","Rivendell","Wood Elf","Dol Guldur"};
        for (int i = 0; i < keys.length; i++) if (v.indexOf(keys[i]) >= 0) return keys[i];
        return null;
    }

    /**
     * Known internal rule markers map to readable labels; null passes through so add skips it.
     */
    private static String playerFacingRule(String v) {
        if (v == null) return null;
        if (v.indexOf("LOTRBiomeSpawnList") >= 0) return "Biome spawn list";
        if (v.indexOf("vanilla-list") >= 0) return "Animal or ambient biome spawn";
        return v;
    }

    /**
     * Only public fields are found. Any failure, including a missing field or a null target, reads
     * as false.
     */
    private static boolean getBoolean(Object target, String field) {
        try { return target.getClass().getField(field).getBoolean(target); }
        catch (Throwable t) { return false; }
    }

    /**
     * Calls the static LOTRStructures name lookup reflectively; any failure or a null result gives
     * null, which makes the caller use the generic structure name.
     */
    private static String invokeStructureName(int id) {
        try {
            Object v = Class.forName("lotr.common.world.structure.LOTRStructures")
                .getMethod("getNameFromID", int.class).invoke(null, id);
            return v == null ? null : String.valueOf(v);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Turns scanner drop records into DropSourceRegistry entries for this entity, tagged with its
     * class so addManualDrops and reverse "Drops From" lookups can find them. Unresolvable item
     * expressions are logged and skipped. An amount is set only when both bounds are present.
     */
    private static int registerReverseDrops(LOTREntityInfo entity, List<LOTRGameplayInfoScanner.DropRecord> records) {
        int count = 0;
        for (LOTRGameplayInfoScanner.DropRecord record : records) {
            ItemStack stack = resolveDrop(record.getItemExpression());
            if (stack == null) {
                NEIResourcesLog.debug("LOTR reverse drop unresolved for " + safeName(entity)
                    + ": " + record.getItemExpression() + ".");
                continue;
            }
            DropSourceEntry.Builder builder =
                DropSourceEntry.builder(stack)
                .mob(entity.getDisplayName())
                .source("lotr:mob_drops")
                .type(record.getDropType())
                .chance(record.getChanceWithoutLooting())
                .condition(record.getConditionNote())
                .looting(record.getLootingNote())
                .entityClass(entity.getEntityClass());
            if (record.getMinAmount() != null && record.getMaxAmount() != null) {
                builder.amount(record.getMinAmount(), record.getMaxAmount());
            }
            DropSourceRegistry.INSTANCE.register(builder.build());
            NEIResourcesLog.debug("LOTR reverse drop resolved for " + safeName(entity)
                + ": " + record.getItemExpression() + " -> " + stack.func_82833_r() + ".");
            count++;
        }
        return count;
    }

    /**
     * Tries to resolve the trimmed expression in this order: the arrow keywords, the fixed Items
     * field list, a public field of that exact name on Items, and finally a public field on
     * LOTRMod (Item or Block). Returns null if all four fail.
     */
    private static ItemStack resolveDrop(String drop) {
        if (drop == null) return null;
        String key = drop.trim();
        // Only this keyword check ignores case; all later lookups need an exact field name.
        if ("Arrows".equalsIgnoreCase(key) || "arrow".equalsIgnoreCase(key)) return new ItemStack(Items.field_151032_g);

        ItemStack mapped = resolveObfuscatedVanillaItem(key);
        if (mapped != null) return mapped;

        try {
            Field f = Items.class.getField(key);
            Object v = f.get(null);
            if (v instanceof Item) return new ItemStack((Item) v);
        } catch (Exception ignored) {}

        try {
            Class<?> lotrMod = Class.forName("lotr.common.LOTRMod");
            Field f = lotrMod.getField(key);
            Object v = f.get(null);
            if (v instanceof Item) return new ItemStack((Item) v);
            if (v instanceof Block) return new ItemStack((Block) v);
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Maps seven exact key strings to the Items fields of the same names; any other key returns
     * null so resolveDrop goes on to the reflective lookups.
     */
    private static ItemStack resolveObfuscatedVanillaItem(String key) {
        if ("field_151116_aA".equals(key)) return new ItemStack(Items.field_151116_aA);
        if ("field_151157_am".equals(key)) return new ItemStack(Items.field_151157_am);
        if ("field_151147_al".equals(key)) return new ItemStack(Items.field_151147_al);
        if ("field_151008_G".equals(key)) return new ItemStack(Items.field_151008_G);
        if ("field_151078_bh".equals(key)) return new ItemStack(Items.field_151078_bh);
        if ("field_151083_be".equals(key)) return new ItemStack(Items.field_151083_be);
        if ("field_151082_bd".equals(key)) return new ItemStack(Items.field_151082_bd);
        return null;
    }

    /**
     * Prefers the LOTR egg. Otherwise it checks each Integer key of the EntityList map and
     * compares the name EntityList returns for that id with the entity id, using an exact match. A
     * match gives a vanilla Items stack whose damage value is that id.
     */
    private static ItemStack spawnEgg(LOTREntityInfo entity) {
        ItemStack lotrEgg = lotrSpawnEgg(entity);
        if (lotrEgg != null) return lotrEgg;
        if (entity == null || entity.getEntityId() == null) return null;
        for (Object key : EntityList.field_75627_a.keySet()) {
            if (!(key instanceof Integer)) continue;
            int id = ((Integer) key).intValue();
            String entityName = EntityList.func_75617_a(id);
            if (entity.getEntityId().equals(entityName)) {
                return new ItemStack(Items.field_151063_bx, 1, id);
            }
        }
        return null;
    }

    /**
     * Gets the numeric id from the class through getEntityIDFromClass and falls back to the
     * stringToIDMapping map keyed by entity id. Ids of zero or below are rejected. The egg's
     * damage value is the id, and any reflection failure yields null.
     */
    private static ItemStack lotrSpawnEgg(LOTREntityInfo entity) {
        if (entity == null) return null;
        try {
            Class<?> entities = Class.forName("lotr.common.entity.LOTREntities");
            Object id = null;
            try {
                id = entities.getMethod("getEntityIDFromClass", Class.class).invoke(null, entity.getEntityClass());
            } catch (Throwable ignored) {}
            if (!(id instanceof Integer)) {
                Object map = entities.getField("stringToIDMapping").get(null);
                if (map instanceof Map && entity.getEntityId() != null) {
                    id = ((Map<?, ?>) map).get(entity.getEntityId());
                }
            }
            if (!(id instanceof Integer) || ((Integer) id).intValue() <= 0) return null;
            Object spawnEgg = Class.forName("lotr.common.LOTRMod").getField("spawnEgg").get(null);
            return spawnEgg instanceof Item ? new ItemStack((Item) spawnEgg, 1, ((Integer) id).intValue()) : null;
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Scanner records are keyed by the entity's fully qualified class name; an absent key gives an
     * empty list, so the caller's loop and counters see zero records.
     */
    private static List<LOTRGameplayInfoScanner.DropRecord> getStructuredDrops(LOTREntityInfo entity) {
        List<LOTRGameplayInfoScanner.DropRecord> records = LOTRGameplayInfoScanner.getDropRecords().get(entity.getEntityClass().getName());
        return records == null ? Collections.<LOTRGameplayInfoScanner.DropRecord>emptyList() : records;
    }

    /**
     * Every entity without an egg shares this same icon stack.
     */
    private static ItemStack fallbackEntityIcon(LOTREntityInfo entity) {
        return new ItemStack(Items.field_151122_aG);
    }

    /**
     * A null profile counts as empty; otherwise every list must be empty and every scalar null.
     */
    private static boolean isEmptyProfile(LOTREntityInfo.GameplayProfile p) {
        return p == null || (p.getSpawnBiomes().isEmpty() && p.getSpawnRegions().isEmpty()
            && p.getSpawnRules().isEmpty() && p.getFaction().isEmpty()
            && p.getCombat().isEmpty() && p.getDrops().isEmpty()
            && p.getNpcFeatures().isEmpty() && p.getStructures().isEmpty()
            && p.getNotes().isEmpty() && p.getSpawnWeight() == null
            && p.getMinGroupSize() == null && p.getMaxGroupSize() == null
            && p.getCreatureType() == null && p.getAlignmentSide() == null
            && p.getAlignmentRequirement() == null);
    }

    /**
     * Falls back to the internal name only when the display name is null, so the result can still
     * be null.
     */
    private static String safeName(LOTREntityInfo entity) {
        return entity.getDisplayName() == null ? entity.getInternalName() : entity.getDisplayName();
    }

    /**
     * Lowercases the name and collapses each run of other characters into one "_"; with no name at
     * all it returns "unknown".
     */
    private static String safeSource(LOTREntityInfo entity) {
        String value = entity.getInternalName() == null ? safeName(entity) : entity.getInternalName();
        return value == null ? "unknown" : value.toLowerCase().replaceAll("[^a-z0-9]+", "_");
    }

    /**
     * Drops null or empty values so optional data adds no line; a null key marks an unlabeled
     * line.
     */
    private static void add(List<InformationLine> l, String k, String v) {
        if (v != null && v.length() > 0) l.add(new InformationLine(k, v));
    }

    private static String str(Object o) { return o == null ? null : String.valueOf(o); }

    /**
     * Splits at each lowercase-to-uppercase step and turns underscores into spaces; for example,
     * "oreMorgulIron" becomes "ore Morgul Iron".
     */
    private static String cleanGameplay(String s) {
        return s == null ? null : s.replaceAll("([a-z])([A-Z])", "$1 $2").replace('_', ' ').trim();
    }

    /**
     * Formats as "min-max", for example "1-3". A null minimum gives null, so the group size line
     * is left out.
     */
    private static String group(LOTREntityInfo.GameplayProfile p) {
        return p.getMinGroupSize() == null ? null : p.getMinGroupSize() + "-" + p.getMaxGroupSize();
    }
}
