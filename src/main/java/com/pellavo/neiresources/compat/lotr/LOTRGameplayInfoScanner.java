/*
 * Builds per-entity gameplay profiles for registered LOTR entities by scanning LOTR Java source
 * text under a fixed folder with regular expressions. It never loads or runs that source. The
 * first call to getProfiles triggers one scan, which is then cached; getDropRecords and getPages
 * read that cached result. The scan seeds one builder per registry class name. It then runs
 * entity-hierarchy, animal-drop, runtime-type, spawn and structure passes in order, each adding to
 * the same builders. Finally it freezes the profiles and drop records, sets static coverage
 * counters and writes diagnostic logs.
 */
package com.pellavo.neiresources.compat.lotr;

import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.api.info.InfoPage;
import com.pellavo.neiresources.api.info.InfoSection;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static source scanner for LOTR gameplay metadata.
 */
public final class LOTRGameplayInfoScanner {

    /**
     * Resolved against the process working directory, so scanning depends on where the game is
     * launched from. A missing folder makes every read return an empty string, which leaves the
     * profiles empty but does not throw.
     */
    private static final File LOTR_SOURCE_ROOT = new File("ModSupport/LOTRmod");
    /**
     * Null until the first getProfiles call; after that it holds the unmodifiable map keyed by
     * fully qualified entity class name.
     */
    private static Map<String, LOTREntityInfo.GameplayProfile> cachedProfiles;
    /**
     * Starts as an empty map so getDropRecords never returns null, and is replaced by scanProfiles
     * with an unmodifiable copy.
     */
    private static Map<String, List<DropRecord>> cachedDropRecords = Collections.emptyMap();
    /**
     * Coverage counters: each counts profiles with a non-empty value in one category. They are
     * reset and recomputed inside scanProfiles and stay 0 until the first scan.
     */
    private static int factionCount;
    private static int spawnCount;
    private static int dropCount;
    private static int structureCount;
    private static int combatCount;
    private static int featureCount;

    /**
     * Lazy, one-time scan guarded by the class lock, so concurrent first callers cannot run two
     * scans. Source edits made after the first call are not picked up.
     */
    public static synchronized Map<String, LOTREntityInfo.GameplayProfile> getProfiles() {
        if (cachedProfiles == null) {
            cachedProfiles = new LOTRGameplayInfoScanner().scanProfiles();
        }
        return cachedProfiles;
    }

    /**
     * Calling getProfiles first guarantees scanProfiles has filled cachedDropRecords before it is
     * returned.
     */
    public static synchronized Map<String, List<DropRecord>> getDropRecords() {
        getProfiles();
        return cachedDropRecords;
    }

    /**
     * Pages follow registry order and include only entities with a profile. A registry entry added
     * after the scan has no profile and is silently skipped.
     */
    public static synchronized List<InfoPage> getPages() {
        Map<String, LOTREntityInfo.GameplayProfile> profiles = getProfiles();
        List<InfoPage> pages = new ArrayList<InfoPage>();
        for (LOTREntityInfo info : LOTREntityInfoRegistry.getAll()) {
            // Profiles are keyed by Class.getName(), the same key scanProfiles used when it seeded
            // the builders.
            LOTREntityInfo.GameplayProfile p = profiles.get(info.getEntityClass().getName());
            if (p != null) {
                pages.add(toPage(info, p));
            }
        }
        return Collections.unmodifiableList(pages);
    }

    /**
     * Every registered entity gets a builder up front, so later passes only enrich known classes
     * and never add new keys. Source classes that are not in the registry are ignored.
     */
    private Map<String, LOTREntityInfo.GameplayProfile> scanProfiles() {
        Map<String, LOTREntityInfo.BuilderProfile> builders = new LinkedHashMap<String, LOTREntityInfo.BuilderProfile>();
        Map<String, List<DropRecord>> dropRecords = new LinkedHashMap<String, List<DropRecord>>();
        for (LOTREntityInfo info : LOTREntityInfoRegistry.getAll()) {
            builders.put(info.getEntityClass().getName(), new LOTREntityInfo.BuilderProfile());
        }
        NEIResourcesLog.debug("LOTR gameplay profiles stored: " + builders.size()
            + " builder keys prepared from entity classes.");
        // The audit only logs; it does not touch the builders.
        logSourceAudit();

        NEIResourcesLog.debug("LOTR-owned systems inspected: entity registration=lotr.common.entity.LOTREntities, "
            + "NPC base=lotr.common.entity.npc.LOTREntityNPC, factions=LOTRFaction/getFaction, "
            + "alignment=getAlignmentBonus/alignment gates, spawn lists=lotr.common.world.spawning.LOTRSpawnList, "
            + "biome spawn entries=LOTRBiomeSpawnList entries, structures=lotr.common.world.structure, "
            + "drops=dropFewItems/dropRareDrop/func_145779_a, trade/hire=LOTRTradeable/LOTRUnitTradeable/hiredNPCInfo, "
            + "invasions/structure mobs=structure source hooks.");

        // Pass order matters for the shared builders and drop map. The entity-hierarchy pass
        // records NPC drops first, and the animal pass then appends its records to the same
        // per-class lists.
        scanEntitySources(builders, dropRecords);
        scanAnimalDropSources(builders, dropRecords);
        scanRuntimeTypes(builders);
        scanSpawnSources(builders);
        scanStructureSources(builders);

        Map<String, LOTREntityInfo.GameplayProfile> profiles = new LinkedHashMap<String, LOTREntityInfo.GameplayProfile>();
        // Counters are reset before counting, so the getters report only this scan and not a
        // running total.
        featureCount = 0;
        combatCount = 0;
        structureCount = 0;
        dropCount = 0;
        spawnCount = 0;
        factionCount = 0;
        for (Map.Entry<String, LOTREntityInfo.BuilderProfile> e : builders.entrySet()) {
            // Each builder is built exactly once here, which fixes the profile that goes into the
            // returned map.
            LOTREntityInfo.GameplayProfile p = e.getValue().build();
            profiles.put(e.getKey(), p);
            if (!p.getFaction().isEmpty()) factionCount++;
            // An entity counts as spawn-covered if it has either a biome or a region, so one
            // entity with both still counts once.
            if (!p.getSpawnBiomes().isEmpty() || !p.getSpawnRegions().isEmpty()) spawnCount++;
            if (!p.getDrops().isEmpty()) dropCount++;
            if (!p.getStructures().isEmpty()) structureCount++;
            if (!p.getCombat().isEmpty()) combatCount++;
            if (!p.getNpcFeatures().isEmpty()) featureCount++;
        }
        // The working lists stay mutable until this point; freezing them here means callers of
        // getDropRecords cannot change the cache.
        cachedDropRecords = immutableDropRecords(dropRecords);
        NEIResourcesLog.debug("LOTR gameplay scanner coverage: profiles=" + profiles.size()
            + ", factions=" + factionCount
            + ", spawns=" + spawnCount
            + ", drops=" + dropCount
            + ", structures=" + structureCount
            + ", combat=" + combatCount
            + ", npcFeatures=" + featureCount
            + ", structuredDropRecords=" + countDropRecords(cachedDropRecords)
            + ".");
        logProfileSamples(profiles);
        logDetailedSamples(profiles, cachedDropRecords);
        return Collections.unmodifiableMap(profiles);
    }

    /**
     * Logs file counts and up to 20 candidate paths per category, matching tokens as plain
     * substrings of each whole source file. A file is counted once per category even if a token
     * appears many times in it.
     */
    private void logSourceAudit() {
        List<File> files = findJavaFiles(LOTR_SOURCE_ROOT);
        int mithril = 0;
        int drops = 0;
        int factions = 0;
        List<String> oreCandidates = new ArrayList<String>();
        List<String> dropCandidates = new ArrayList<String>();
        List<String> factionCandidates = new ArrayList<String>();
        for (File file : files) {
            String text = read(file);
            boolean hasMithril = containsAny(text, "", "mithril", "oreMithril");
            boolean hasDrop = containsAny(text, "", "dropFewItems", "func_70628_a", "func_70600_l", "func_145779_a", "func_70099_a");
            boolean hasFaction = containsAny(text, "", "getFaction", "getHiringFaction", "getNPCFaction", "LOTRFaction");
            if (hasMithril) mithril++;
            if (hasDrop) drops++;
            if (hasFaction) factions++;
            if (oreCandidates.size() < 20 && containsAny(text, "", "addOre", "WorldGenMinable", "generateOre", "generateVein", "LOTRBiomeDecorator")) oreCandidates.add(file.getPath());
            if (dropCandidates.size() < 20 && hasDrop) dropCandidates.add(file.getPath());
            if (factionCandidates.size() < 20 && hasFaction) factionCandidates.add(file.getPath());
        }
        NEIResourcesLog.info("LOTR source audit: source root detected: "
            + (LOTR_SOURCE_ROOT.exists() ? "yes" : "no")
            + "; files containing \"mithril\": " + mithril
            + "; files containing \"dropFewItems\" or obfuscated equivalent: " + drops
            + "; files containing \"getFaction\": " + factions
            + "; ore generator candidates: " + oreCandidates
            + "; drop method candidates: " + dropCandidates
            + "; faction method candidates: " + factionCandidates + ".");
        // Spot checks on a fixed set of NPC classes, with each result written only to the log.
        logFactionValidation("lotr.common.entity.npc.LOTREntityNearHaradrimWarrior");
        logFactionValidation("lotr.common.entity.npc.LOTREntityGondorSoldier");
        logFactionValidation("lotr.common.entity.npc.LOTREntityMordorOrc");
        logFactionValidation("lotr.common.entity.npc.LOTREntityRohirrimWarrior");
        logFactionValidation("lotr.common.entity.npc.LOTREntityEasterlingWarrior");
    }

    /**
     * Reads the class plus its superclass chain and takes the constant from the first getFaction
     * body that returns a LOTRFaction constant. Because subclass text comes first in the combined
     * string, an override in the subclass wins over an inherited one.
     */
    private void logFactionValidation(String className) {
        Set<String> seen = new HashSet<String>();
        String text = readSourceHierarchy(className, seen);
        Matcher m = Pattern.compile("getFaction\\s*\\([^)]*\\)\\s*\\{.*?return\\s+LOTRFaction\\.([A-Z0-9_]+)",
            Pattern.DOTALL).matcher(text);
        // The lazy .*? with DOTALL stops at the first return of a LOTRFaction constant after the
        // getFaction signature, even if that return sits in a later method.
        String faction = m.find() ? m.group(1) : "Unknown";
        NEIResourcesLog.info("LOTR faction audit entity=" + simple(className)
            + "; superclass chain/source files=" + seen
            + "; interfaces=see class declaration in audited sources"
            + "; detected LOTR faction method=getFaction"
            + "; extracted faction value=" + faction
            + "; extracted alignment side/value=" + (faction.equals("Unknown") ? "Unknown" : alignmentSide(faction)) + ".");
    }

    /**
     * For each registered class, reads its whole source hierarchy and feeds the combined text to
     * the faction, combat, drop, feature and note extractors. Classes with no source found at all
     * are counted as misses and skipped, and only the first 10 are named in the log.
     */
    private void scanEntitySources(Map<String, LOTREntityInfo.BuilderProfile> builders, Map<String, List<DropRecord>> dropRecords) {
        int sourceHits = 0;
        int sourceMisses = 0;
        List<String> missing = new ArrayList<String>();
        for (String className : builders.keySet()) {
            Set<String> seen = new HashSet<String>();
            String text = readSourceHierarchy(className, seen);
            LOTREntityInfo.BuilderProfile b = builders.get(className);
            // Empty text means neither the direct package path nor the entity-tree search found
            // the file.
            if (text.length() == 0) {
                sourceMisses++;
                if (missing.size() < 10) missing.add(className);
                continue;
            }
            sourceHits++;
            addFaction(text, b);
            addCombat(text, className, b);
            addDrops(text, className, b, dropRecords);
            addNpcFeatures(text, className, b);
            addNotes(text, className, b);
        }
        NEIResourcesLog.debug("LOTR gameplay source lookup: hits=" + sourceHits
            + ", misses=" + sourceMisses + ", firstMissing=" + missing
            + ". Source-backed static extraction inspected superclass chains, overridden methods, constructor setup, drop hooks, LOTR item calls, and spawn registration locations.");
    }

    /**
     * Walks every file under the animal source folder and skips any that mention neither drop
     * hook. It maps each remaining file name to a class name and only handles classes that were
     * seeded from the registry.
     */
    private void scanAnimalDropSources(Map<String, LOTREntityInfo.BuilderProfile> builders, Map<String, List<DropRecord>> dropRecords) {
        int inspected = 0;
        int methods = 0;
        int recordsFound = 0;
        int resolvedFields = 0;
        int unresolvedFields = 0;
        List<String> firstMappings = new ArrayList<String>();
        List<String> unresolved = new ArrayList<String>();
        for (File file : findJavaFiles(new File(LOTR_SOURCE_ROOT, "lotr/common/entity/animal"))) {
            String text = read(file);
            inspected++;
            if (text.indexOf("func_145779_a") < 0 && text.indexOf("func_146068_u") < 0) continue;
            // The file name without .java is treated as the simple class name; for example, a file
            // LOTREntityDeer.java resolves through the entity tree to its dotted package name.
            String className = resolveEntityClassName(file.getName().replace(".java", ""));
            LOTREntityInfo.BuilderProfile b = builders.get(className);
            if (b == null) continue;
            b.npcFeature("Animal");
            if (text.indexOf("func_70628_a") >= 0) methods++;
            // Collects loop-variable maximums once per file, so inferAmount can tell which drop
            // calls sit inside a random-count loop.
            Map<String, Integer> randomMax = parseRandomAmountMaximums(text);
            // Group 1 is the item argument up to the first comma, and group 2 is the amount
            // argument up to the first closing parenthesis.
            Matcher drop = Pattern.compile("func_145779_a\\(([^,;]+),\\s*([^\\)]*)\\)").matcher(text);
            while (drop.find()) {
                String expr = cleanExpr(drop.group(1));
                // Item expressions containing a call, such as a constructor or method invocation,
                // are not recorded at all.
                if (expr == null || expr.indexOf("(") >= 0) continue;
                Amount amount = inferAmount(text, drop.start(), drop.group(2), randomMax);
                String note = amount.condition;
                // When no condition note came back, a 160-character window on each side of the
                // call is searched for the burning check, and a cooked-or-raw note is attached if
                // it is found.
                if (note == null && text.substring(Math.max(0, drop.start() - 160), Math.min(text.length(), drop.end() + 160)).indexOf("func_70027_ad") >= 0) {
                    note = "Cooked when killed while burning; raw otherwise";
                }
                b.drop(cleanDisplay(expr));
                b.npcFeature("Animal");
                addDropRecord(dropRecords, className, new DropRecord(expr, cleanDisplay(expr), "Animal drop", amount.min, amount.max, null, amount.looting, note));
                recordsFound++;
                // Plain identifiers and field_ names count as resolved for diagnostics only; the
                // record is stored either way.
                if (isLikelyResolvable(expr)) resolvedFields++; else {
                    unresolvedFields++;
                    if (unresolved.size() < 10) unresolved.add(simple(className) + "=" + expr);
                }
                if (firstMappings.size() < 10) firstMappings.add(simple(className) + " -> " + expr + " amount=" + amount.min + "-" + amount.max);
            }
            // Only the first match is used. The lazy .*? with DOTALL captures the first return
            // statement after that method name, and the result is recorded as exactly one item.
            Matcher vanilla = Pattern.compile("func_146068_u\\(\\).*?return\\s+([^;]+);", Pattern.DOTALL).matcher(text);
            if (vanilla.find()) {
                String expr = cleanExpr(vanilla.group(1));
                b.drop(cleanDisplay(expr));
                addDropRecord(dropRecords, className, new DropRecord(expr, cleanDisplay(expr), "Animal drop", 1, 1, null, null, "Vanilla animal drop item"));
                recordsFound++;
                if (firstMappings.size() < 10) firstMappings.add(simple(className) + " -> " + expr + " via getDropItem");
            }
        }
        NEIResourcesLog.debug("LOTR drop diagnostics: drop source classes inspected=" + inspected
            + ", drop methods found=" + methods
            + ", animal drop records found=" + recordsFound
            + ", NPC drop records found=see entity hierarchy pass"
            + ", item fields resolved=" + resolvedFields
            + ", item fields unresolved=" + unresolvedFields
            + ", first 10 successful drop mappings=" + firstMappings
            + ", first 10 unresolved drop expressions=" + unresolved + ".");
        logPassiveDropValidation("LOTREntityDeer");
        logPassiveDropValidation("LOTREntityRabbit");
        logPassiveDropValidation("LOTREntityRhino");
    }

    /**
     * Logs up to 8 drop calls from one fixed animal file. A missing file yields an empty list and
     * the method label Unknown.
     */
    private void logPassiveDropValidation(String simpleClass) {
        File file = new File(LOTR_SOURCE_ROOT, "lotr/common/entity/animal/" + simpleClass + ".java");
        String text = read(file);
        List<String> drops = new ArrayList<String>();
        Matcher m = Pattern.compile("func_145779_a\\(([^,;]+),\\s*([^\\)]*)\\)").matcher(text);
        while (m.find() && drops.size() < 8) drops.add(cleanExpr(m.group(1)) + " x " + cleanAmount(m.group(2)));
        NEIResourcesLog.info("LOTR passive animal drop audit: class=" + simpleClass
            + "; source=" + file.getPath()
            + "; method=" + (text.indexOf("func_70628_a") >= 0 ? "func_70628_a/dropFewItems" : "Unknown")
            + "; extractedDrops=" + drops + ".");
    }

    /**
     * Finds the pattern int v = rand.nextInt(N) + rand.nextInt(1 + k) and maps v to N - 1, the
     * largest value the first term can take. For example, nextInt(3) gives v -> 2. The second,
     * looting-dependent term is not added to the stored maximum.
     */
    private static Map<String, Integer> parseRandomAmountMaximums(String text) {
        Map<String, Integer> out = new LinkedHashMap<String, Integer>();
        Matcher m = Pattern.compile("int\\s+(\\w+)\\s*=\\s*this\\.field_70146_Z\\.nextInt\\((\\d+)\\)\\s*\\+\\s*this\\.field_70146_Z\\.nextInt\\(1\\s*\\+\\s*\\w+\\)").matcher(text);
        while (m.find()) out.put(m.group(1), Integer.parseInt(m.group(2)) - 1);
        return out;
    }

    /**
     * If any loop variable is compared as "< name" within the 180 characters before the drop call,
     * the amount becomes 0 to that variable's maximum, with a looting note. Otherwise min and max
     * both equal the literal amount, or both are null if the amount is not a plain number.
     */
    private static Amount inferAmount(String text, int index, String amountExpr, Map<String, Integer> randomMax) {
        String cleaned = cleanAmount(amountExpr);
        Integer fixed = intOrNull(cleaned);
        int start = Math.max(0, index - 180);
        String nearby = text.substring(start, index);
        // Map order decides which variable wins when several appear in the window; the first one
        // in source order is returned.
        for (Map.Entry<String, Integer> e : randomMax.entrySet()) {
            // Matching needs exactly one space between the less-than sign and the name, so
            // "i<count" in the source would not match.
            if (nearby.indexOf("< " + e.getKey()) >= 0) {
                return new Amount(0, e.getValue(), "Looting increases maximum amount", null);
            }
        }
        // The condition field is always null on this path as well as on the looting path.
        return new Amount(fixed, fixed, null, null);
    }

    private static boolean isLikelyResolvable(String expr) {
        return expr != null && (expr.startsWith("field_") || expr.matches("[A-Za-z0-9_]+"));
    }

    /**
     * Uses the loaded Java classes rather than source text. It tests each registered class against
     * four LOTR types by name and adds features by subtype checks or by tokens in the simple class
     * name.
     */
    private void scanRuntimeTypes(Map<String, LOTREntityInfo.BuilderProfile> builders) {
        String[] lotrTypes = new String[] {
            "lotr.common.entity.npc.LOTREntityNPC",
            "lotr.common.entity.npc.LOTRTradeable",
            "lotr.common.entity.npc.LOTRUnitTradeable",
            "lotr.common.entity.npc.LOTREntityMountBase"
        };
        int mapped = 0;
        for (LOTREntityInfo info : LOTREntityInfoRegistry.getAll()) {
            LOTREntityInfo.BuilderProfile b = builders.get(info.getEntityClass().getName());
            if (b == null) continue;
            String simple = simple(info.getEntityClass().getName());
            // Only the NPC base type adds to the mapped count; it adds no feature.
            if (isAssignable(info.getEntityClass(), lotrTypes[0])) mapped++;
            if (isAssignable(info.getEntityClass(), lotrTypes[1])) b.npcFeature("Trader");
            if (isAssignable(info.getEntityClass(), lotrTypes[2])) b.npcFeature("Hireable").npcFeature("Commander");
            // Name tokens are checked only against the simple name here, because the same string
            // is passed as both text and name.
            if (isAssignable(info.getEntityClass(), lotrTypes[3]) || containsAny(simple, simple, "Horse", "Warg", "Pony", "Camel", "Rhino", "Mount")) {
                b.npcFeature("Mount").combat("Mount-capable");
            }
            if (containsAny(simple, simple, "Archer", "Crossbow", "Thrower", "Bombardier", "Sapper")) b.combat("Ranged");
            if (containsAny(simple, simple, "Warrior", "Soldier", "Guard", "Orc", "Uruk", "Dwarf", "Elf")) b.combat("Melee");
        }
        NEIResourcesLog.debug("LOTR runtime type extraction inspected " + lotrTypes.length
            + " LOTR-owned base/interface types; npc type mappings=" + mapped + ".");
    }

    /**
     * Combines two biome-file sources. Named LOTRSpawnList references are expanded through the
     * parsed list table, and inline SpawnListEntry constructors supply class, weight and group
     * sizes directly. The biome label is the split-up biome file name.
     */
    private void scanSpawnSources(Map<String, LOTREntityInfo.BuilderProfile> builders) {
        Map<String, List<String[]>> spawnLists = parseLotrSpawnLists();
        int entries = 0;
        int mappedClasses = 0;
        int mappedBiomes = 0;
        List<String> examples = new ArrayList<String>();
        for (File file : findJavaFiles(new File(LOTR_SOURCE_ROOT, "lotr/common/world/biome"))) {
            String text = read(file);
            String biome = cleanName(file.getName().replace(".java", ""));
            // Matches each LOTRSpawnList.NAME reference; the optional spawn-chance group only
            // applies when it appears in the same statement before a semicolon or line break.
            Matcher lm = Pattern.compile("LOTRSpawnList\\.([A-Z0-9_]+)[^;\\n]*?(?:setSpawnChance\\(([^)]+)\\))?").matcher(text);
            while (lm.find()) {
                List<String[]> rows = spawnLists.get(lm.group(1));
                // References to lists the parser did not capture are skipped without being
                // counted.
                if (rows == null) continue;
                for (String[] row : rows) {
                    entries++;
                    // Each row is [class name, weight, min group, max group] as strings from
                    // parseLotrSpawnLists.
                    LOTREntityInfo.BuilderProfile b = builders.get(row[0]);
                    if (b == null) continue;
                    mappedClasses++;
                    mappedBiomes++;
                    // The region label is the split-up list constant, for example NEAR_HARAD
                    // becoming "NEAR HARAD".
                    b.spawnBiome(biome).spawnRegion(cleanName(lm.group(1))).spawnRule("LOTRBiomeSpawnList entry")
                        .spawnWeight(intOrNull(row[1])).minGroupSize(intOrNull(row[2])).maxGroupSize(intOrNull(row[3])).creatureType("LOTR NPC");
                    addNearbyConstants(text, lm.start(), b);
                    if (examples.size() < 10) examples.add(simple(row[0]) + " -> " + biome + " via " + lm.group(1) + " weight=" + row[1] + " group=" + row[2] + "-" + row[3]);
                }
            }
            // Matches only literal integer arguments; entries written with constants or
            // expressions are not found.
            Matcher vm = Pattern.compile("SpawnListEntry\\((LOTREntity[A-Za-z0-9_]+)\\.class,\\s*(\\d+),\\s*(\\d+),\\s*(\\d+)\\)").matcher(text);
            while (vm.find()) {
                entries++;
                String cn = resolveEntityClassName(vm.group(1));
                LOTREntityInfo.BuilderProfile b = builders.get(cn);
                if (b != null) {
                    mappedClasses++; mappedBiomes++;
                    b.spawnBiome(biome).spawnRule("LOTR biome vanilla-list animal/ambient entry")
                        .spawnWeight(intOrNull(vm.group(2))).minGroupSize(intOrNull(vm.group(3))).maxGroupSize(intOrNull(vm.group(4)));
                    addNearbyConstants(text, vm.start(), b);
                    if (examples.size() < 10) examples.add(simple(cn) + " -> " + biome + " biome list");
                }
            }
        }
        NEIResourcesLog.debug("LOTR spawn extraction: sources=[LOTRSpawnList.java, lotr/common/world/biome], spawn entries discovered=" + entries
            + ", mappedToEntityClasses=" + mappedClasses + ", mappedToBiomeOrRegionNames=" + mappedBiomes + ", examples=" + examples + ".");
    }

    /**
     * Parses the spawn-list source into a map from constant name to entry rows. Each declaration
     * is matched lazily up to the first "})" after its LOTRSpawnEntry array, and the entries
     * inside that span are extracted in order.
     */
    private Map<String, List<String[]>> parseLotrSpawnLists() {
        Map<String, List<String[]>> out = new LinkedHashMap<String, List<String[]>>();
        String text = read(new File(LOTR_SOURCE_ROOT, "lotr/common/world/spawning/LOTRSpawnList.java"));
        Matcher list = Pattern.compile("LOTRSpawnList\\s+([A-Z0-9_]+).*?new LOTRSpawnEntry\\[\\] \\{(.*?)\\}\\)", Pattern.DOTALL).matcher(text);
        while (list.find()) {
            List<String[]> rows = new ArrayList<String[]>();
            Matcher e = Pattern.compile("new LOTRSpawnEntry\\((LOTREntity[A-Za-z0-9_]+)\\.class,\\s*(\\d+),\\s*(\\d+),\\s*(\\d+)\\)").matcher(list.group(2));
            while (e.find()) rows.add(new String[] { resolveEntityClassName(e.group(1)), e.group(2), e.group(3), e.group(4) });
            out.put(list.group(1), rows);
        }
        return out;
    }

    /**
     * Tags an entity with a structure when the structure source mentions SimpleName.class or new
     * SimpleName(. Matching is by simple name only, so the same simple name in different packages
     * would also match.
     */
    private void scanStructureSources(Map<String, LOTREntityInfo.BuilderProfile> builders) {
        int inspected = 0;
        int calls = 0;
        int mapped = 0;
        List<String> examples = new ArrayList<String>();
        for (File file : findJavaFiles(new File(LOTR_SOURCE_ROOT, "lotr/common/world/structure"))) {
            inspected++;
            String text = read(file);
            // Cheap pre-check: files that never mention LOTREntity cannot produce a hit, so the
            // per-builder loop is skipped for them.
            if (text.indexOf("LOTREntity") < 0) continue;
            String structure = cleanName(file.getName().replace(".java", ""));
            for (Map.Entry<String, LOTREntityInfo.BuilderProfile> e : builders.entrySet()) {
                boolean hit = text.indexOf(simple(e.getKey()) + ".class") >= 0 || text.indexOf("new " + simple(e.getKey()) + "(") >= 0;
                if (hit) {
                    // Both counters move together, one per structure-entity pair, whatever the
                    // number of mentions in the file.
                    calls++; mapped++;
                    e.getValue().structure(structure);
                    e.getValue().spawnRule("Structure encounter");
                    if (examples.size() < 10) examples.add(structure + " -> " + simple(e.getKey()));
                }
            }
        }
        NEIResourcesLog.debug("LOTR structure extraction: structure source classes inspected=" + inspected
            + ", entity spawn calls found=" + calls + ", mapped structure/entity associations=" + mapped + ", first10=" + examples + ".");
    }

    /**
     * The alignment requirement is taken from a literal float comparison; for example,
     * "getAlignment(getFaction()) >= 50.0F" records "50.0".
     */
    private void addFaction(String text, LOTREntityInfo.BuilderProfile b) {
        Matcher m = Pattern.compile("getFaction\\s*\\([^)]*\\)\\s*\\{.*?return\\s+LOTRFaction\\.([A-Z0-9_]+)", Pattern.DOTALL).matcher(text);
        if (m.find()) { b.faction(m.group(1)); b.alignmentSide(alignmentSide(m.group(1))); }
        Matcher a = Pattern.compile("getAlignment\\(getFaction\\(\\)\\) >= ([0-9.]+)F").matcher(text);
        if (a.find()) b.alignmentRequirement(a.group(1));
    }

    /**
     * Tokens are tested against both the simple name and the whole hierarchy text. A word such as
     * "Elf" anywhere in an inherited source therefore also marks the entity as Melee.
     */
    private void addCombat(String text, String className, LOTREntityInfo.BuilderProfile b) {
        String s = simple(className);
        if (containsAny(text, s, "Archer", "Crossbow")) b.combat("Ranged");
        if (containsAny(text, s, "Warrior", "Soldier", "Guard", "Orc", "Uruk", "Dwarf", "Elf")) b.combat("Melee");
        if (text.indexOf("setCurrentItemOrArmor") >= 0) b.combat("Uses equipment");
        if (text.indexOf("LOTRItemBow") >= 0 || text.indexOf("Items.bow") >= 0) b.combat("Uses bow");
        if (text.indexOf("crossbow") >= 0 || s.indexOf("Crossbow") >= 0) b.combat("Uses crossbow");
        if (s.indexOf("Thrower") >= 0 || text.indexOf("throw") >= 0) b.combat("Uses thrown weapons");
        if (s.indexOf("Bombardier") >= 0 || s.indexOf("Sapper") >= 0 || text.indexOf("explosive") >= 0) b.combat("Uses explosives");
        if (s.indexOf("Warg") >= 0 || text.indexOf("createMountToRide") >= 0) b.combat("Mounted or mount-capable");
    }

    /**
     * Records every func_145779_a call in the hierarchy text as a known drop. Any call after a
     * func_70600_l call is then also recorded as a rare drop, so such an item appears under both
     * drop types.
     */
    private void addDrops(String text, String className, LOTREntityInfo.BuilderProfile b, Map<String, List<DropRecord>> records) {
        Matcher m = Pattern.compile("func_145779_a\\(([^,;]+),\\s*([^\\)]+)\\)").matcher(text);
        while (m.find()) { 
            String expr = cleanExpr(m.group(1));
            b.drop(expr);
            // The amount is parsed twice from the same group, so min and max are equal, or both
            // null when the amount is not a plain integer.
            addDropRecord(records, className, new DropRecord(expr, cleanDisplay(expr), "Known LOTR drop", intOrNull(cleanAmount(m.group(2))), intOrNull(cleanAmount(m.group(2))), null, null, "Drops from entity dropFewItems/onDeath logic"));
        }
        if (text.indexOf("dropChestContents") >= 0) b.drop("LOTR chest-content loot table");
        // The lazy DOTALL span links each rare hook to the first drop call after it, which may
        // belong to a later method.
        Matcher r = Pattern.compile("func_70600_l\\([^)]*\\).*?func_145779_a\\(([^,;]+),\\s*([^\\)]+)\\)", Pattern.DOTALL).matcher(text);
        while (r.find()) {
            String expr = cleanExpr(r.group(1));
            addDropRecord(records, className, new DropRecord(expr, cleanDisplay(expr), "Rare drop", intOrNull(cleanAmount(r.group(2))), intOrNull(cleanAmount(r.group(2))), null, "Rare drop chance controlled by LOTR/Minecraft rare-drop hook", "Rare drop from entity rare-drop logic"));
            b.drop(expr);
        }
        if (text.indexOf("dropNPCArrows") >= 0) {
            b.drop("Arrows");
            addDropRecord(records, className, new DropRecord("arrow", "Arrows", "NPC arrow drop", null, null, null, "Looting may affect NPC arrow drop logic", "NPC arrow drop hook"));
        }
        // Builds a profile only to test whether any drop has been added so far; the looting line
        // is added only when the word "flag" also appears.
        if (text.indexOf("flag") >= 0 && !b.build().getDrops().isEmpty()) b.drop("Looting/player-kill sensitive drops");
    }

    /**
     * Adds trade, hire and role features from marker tokens in either the simple name or the
     * hierarchy text. Role tokens go through cleanName, so "BannerBearer" and "Banner Bearer" both
     * produce "Banner Bearer".
     */
    private void addNpcFeatures(String text, String className, LOTREntityInfo.BuilderProfile b) {
        String s = simple(className);
        if (text.indexOf("LOTRTradeable") >= 0 || text.indexOf("getBuyPool") >= 0 || text.indexOf("getSellPool") >= 0) b.npcFeature("Trader").note("Trades with player");
        if (text.indexOf("LOTRUnitTradeable") >= 0 || text.indexOf("getUnits") >= 0) b.npcFeature("Hireable").npcFeature("Commander");
        if (text.indexOf("hiredNPCInfo") >= 0) b.npcFeature("Hireable");
        for (String f : new String[] { "Blacksmith", "Smith", "Brewer", "Farmer", "Innkeeper", "Captain", "BannerBearer", "Banner Bearer", "Commander", "Warlord", "Guard", "Bandit", "Bartender", "Mason", "Butcher", "Goldsmith", "Hunter", "Soldier", "Warrior", "Civilian" }) {
            if (s.indexOf(f) >= 0 || text.indexOf(f) >= 0) b.npcFeature(cleanName(f));
        }
        if (text.indexOf("getNPCName") >= 0) b.npcFeature("Speech/name data");
    }

    private void addNotes(String text, String className, LOTREntityInfo.BuilderProfile b) {
        if (text.indexOf("addTargetTasks(true)") >= 0) b.note("Soldier/guard target logic");
        if (text.indexOf("addTargetTasks(false)") >= 0) b.note("Civilian or non-aggressive default targeting");
        if (simple(className).indexOf("Boss") >= 0) b.note("Boss or boss-like entity");
    }

    /**
     * Scans 250 characters on each side of a spawn reference for biome, faction and dimension
     * constants. Each match fills exactly one regex group, which picks which builder field gets
     * the value.
     */
    private void addNearbyConstants(String text, int index, LOTREntityInfo.BuilderProfile b) {
        int start = Math.max(0, index - 250);
        int end = Math.min(text.length(), index + 250);
        Matcher m = Pattern.compile("LOTRBiomeGen[A-Za-z0-9_]*\\.([A-Za-z0-9_]+)|LOTRFaction\\.([A-Z0-9_]+)|LOTRDimension\\.([A-Z0-9_]+)").matcher(text.substring(start, end));
        while (m.find()) {
            if (m.group(1) != null) b.spawnBiome(cleanName(m.group(1)));
            if (m.group(2) != null) b.faction(m.group(2));
            if (m.group(3) != null) b.spawnRule("Dimension: " + m.group(3));
        }
    }

    /**
     * Section order is fixed: notes under "Overview", then spawning, faction, combat, drops, NPC
     * features and structures. Empty sections are left out by the helpers.
     */
    private static InfoPage toPage(LOTREntityInfo info, LOTREntityInfo.GameplayProfile p) {
        List<InfoSection> sections = new ArrayList<InfoSection>();
        addSection(sections, "Overview", p.getNotes());
        addSpawnSection(sections, p);
        addSection(sections, "Faction", p.getFaction());
        addSection(sections, "Combat", p.getCombat());
        addSection(sections, "Drops", p.getDrops());
        addSection(sections, "NPC Features", p.getNpcFeatures());
        addSection(sections, "Structures", p.getStructures());
        // The page id is the fixed prefix plus the entity's internal name, and that internal name
        // is also the only listed key.
        return new InfoPage("lotr.entity.gameplay." + info.getInternalName(), info.getDisplayName(), Collections.singletonList(info.getInternalName()), sections);
    }

    /**
     * Numeric and creature-type lines appear only when set, followed by one line per biome, region
     * and rule. If there is nothing at all, no Spawning section is added.
     */
    private static void addSpawnSection(List<InfoSection> sections, LOTREntityInfo.GameplayProfile p) {
        List<InformationLine> lines = new ArrayList<InformationLine>();
        if (p.getCreatureType() != null) lines.add(new InformationLine("Creature type", p.getCreatureType()));
        if (p.getSpawnWeight() != null) lines.add(new InformationLine("Weight", String.valueOf(p.getSpawnWeight())));
        if (p.getMinGroupSize() != null) lines.add(new InformationLine("Min group", String.valueOf(p.getMinGroupSize())));
        if (p.getMaxGroupSize() != null) lines.add(new InformationLine("Max group", String.valueOf(p.getMaxGroupSize())));
        for (String v : p.getSpawnBiomes()) lines.add(new InformationLine("Biome", v));
        for (String v : p.getSpawnRegions()) lines.add(new InformationLine("Region", v));
        for (String v : p.getSpawnRules()) lines.add(new InformationLine("Rule", v));
        if (!lines.isEmpty()) sections.add(new InfoSection("Spawning", lines));
    }

    /**
     * Flattens any number of sets into unlabeled lines in iteration order and adds the section
     * only if at least one line exists.
     */
    private static void addSection(List<InfoSection> sections, String title, Set<String> ... sets) {
        List<InformationLine> lines = new ArrayList<InformationLine>();
        for (Set<String> set : sets) for (String v : set) lines.add(new InformationLine(null, v));
        if (!lines.isEmpty()) sections.add(new InfoSection(title, lines));
    }

    /**
     * Creates the list the first time a class gets a record, so classes without drops never appear
     * as keys.
     */
    private static void addDropRecord(Map<String, List<DropRecord>> records, String className, DropRecord record) {
        List<DropRecord> list = records.get(className);
        if (list == null) {
            list = new ArrayList<DropRecord>();
            records.put(className, list);
        }
        list.add(record);
    }

    /**
     * Copies each list before wrapping it, so the frozen result does not change when the working
     * map does.
     */
    private static Map<String, List<DropRecord>> immutableDropRecords(Map<String, List<DropRecord>> records) {
        Map<String, List<DropRecord>> copy = new LinkedHashMap<String, List<DropRecord>>();
        for (Map.Entry<String, List<DropRecord>> e : records.entrySet()) {
            copy.put(e.getKey(), Collections.unmodifiableList(new ArrayList<DropRecord>(e.getValue())));
        }
        return Collections.unmodifiableMap(copy);
    }

    private static int countDropRecords(Map<String, List<DropRecord>> records) {
        int count = 0;
        for (List<DropRecord> list : records.values()) count += list.size();
        return count;
    }

    /**
     * Splits profiles into empty and non-empty by isEmpty and logs up to 10 keys of each.
     */
    private static void logProfileSamples(Map<String, LOTREntityInfo.GameplayProfile> profiles) {
        List<String> success = new ArrayList<String>();
        List<String> missing = new ArrayList<String>();
        for (Map.Entry<String, LOTREntityInfo.GameplayProfile> e : profiles.entrySet()) {
            if (isEmpty(e.getValue())) {
                if (missing.size() < 10) missing.add(e.getKey());
            } else {
                if (success.size() < 10) success.add(e.getKey());
            }
        }
        NEIResourcesLog.debug("LOTR gameplay profile sample successful keys=" + success + "; missing/empty keys=" + missing + ".");
    }

    private static void logDetailedSamples(Map<String, LOTREntityInfo.GameplayProfile> profiles, Map<String, List<DropRecord>> records) {
        List<String> factions = new ArrayList<String>();
        List<String> spawns = new ArrayList<String>();
        List<String> drops = new ArrayList<String>();
        List<String> features = new ArrayList<String>();
        List<String> empty = new ArrayList<String>();
        for (Map.Entry<String, LOTREntityInfo.GameplayProfile> e : profiles.entrySet()) {
            LOTREntityInfo.GameplayProfile p = e.getValue();
            if (factions.size() < 10 && !p.getFaction().isEmpty()) factions.add(simple(e.getKey()) + "=" + p.getFaction());
            if (spawns.size() < 10 && (!p.getSpawnBiomes().isEmpty() || !p.getSpawnRegions().isEmpty())) spawns.add(simple(e.getKey()) + " biomes=" + p.getSpawnBiomes() + " regions=" + p.getSpawnRegions());
            if (features.size() < 10 && (!p.getCombat().isEmpty() || !p.getNpcFeatures().isEmpty())) features.add(simple(e.getKey()) + " combat=" + p.getCombat() + " npc=" + p.getNpcFeatures());
            if (empty.size() < 10 && isEmpty(p)) empty.add(e.getKey());
        }
        // Drop samples are the first 10 records in class insertion order, so one class with many
        // records can fill the whole sample.
        for (Map.Entry<String, List<DropRecord>> e : records.entrySet()) {
            for (DropRecord r : e.getValue()) {
                if (drops.size() < 10) drops.add(simple(e.getKey()) + "=" + r.getItemExpression() + " amount=" + r.getMinAmount() + "-" + r.getMaxAmount());
            }
        }
        NEIResourcesLog.debug("LOTR first 10 faction mappings=" + factions + ".");
        NEIResourcesLog.debug("LOTR first 10 spawn mappings=" + spawns + ".");
        NEIResourcesLog.debug("LOTR first 10 drop mappings=" + drops + ".");
        NEIResourcesLog.debug("LOTR first 10 NPC feature mappings=" + features + ".");
        NEIResourcesLog.debug("LOTR first 10 entities still empty after scanning=" + empty + ".");
        // An empty sample list here means no profile or record had that data at all, because
        // samples are only capped at 10, never filtered further.
        if (factions.isEmpty()) NEIResourcesLog.warn("LOTR faction coverage is 0 after inspecting lotr/common/entity/npc getFaction superclass chains.");
        if (spawns.isEmpty()) NEIResourcesLog.warn("LOTR spawn coverage is 0 after inspecting lotr/common/world/spawning/LOTRSpawnList.java and lotr/common/world/biome LOTRBiomeSpawnList.entry references.");
        if (drops.isEmpty()) NEIResourcesLog.warn("LOTR structured drop coverage is 0 after inspecting func_145779_a/dropFewItems/dropRareDrop hooks in entity source hierarchies.");
        if (features.isEmpty()) NEIResourcesLog.warn("LOTR combat/NPC feature coverage is 0 after inspecting LOTR NPC runtime types and source hierarchies.");
    }

    /**
     * A profile is empty only when every collection is empty and every optional value is null; one
     * note or one weight is enough to make it non-empty.
     */
    private static boolean isEmpty(LOTREntityInfo.GameplayProfile p) {
        return p == null || (p.getSpawnBiomes().isEmpty() && p.getSpawnRegions().isEmpty() && p.getSpawnRules().isEmpty() && p.getFaction().isEmpty() && p.getCombat().isEmpty() && p.getDrops().isEmpty() && p.getNpcFeatures().isEmpty() && p.getStructures().isEmpty() && p.getNotes().isEmpty() && p.getSpawnWeight() == null && p.getMinGroupSize() == null && p.getMaxGroupSize() == null && p.getCreatureType() == null && p.getAlignmentSide() == null && p.getAlignmentRequirement() == null);
    }

    /**
     * Concatenates the source of a class and then, recursively, its superclass, so subclass text
     * always comes first. The seen set stops cycles and repeats, and the chain ends once no
     * extends clause is found or the source is missing.
     */
    private static String readSourceHierarchy(String className, Set<String> seen) {
        // Null means the previous level found no superclass.
        if (className == null || seen.contains(className)) return "";
        seen.add(className);
        String text = readSource(className);
        String sup = superClassName(text, className);
        return text + "\n" + readSourceHierarchy(sup, seen);
    }

    /**
     * Finds the extends target of the named class, allowing block comments between the name and
     * extends. A dotted name is used as is; otherwise a matching import wins, and failing that the
     * superclass is assumed to be in the same package. For example, a.b.Foo extending Bar with no
     * import gives a.b.Bar.
     */
    private static String superClassName(String text, String className) {
        if (text == null) return null;
        Matcher m = Pattern.compile("class\\s+" + simple(className) + "(?:\\s|/\\*.*?\\*/)*extends\\s+([A-Za-z0-9_.$]+)", Pattern.DOTALL).matcher(text);
        if (!m.find()) return null;
        String sup = m.group(1);
        if (sup.indexOf('.') >= 0) return sup;
        Matcher im = Pattern.compile("import\\s+([a-zA-Z0-9_.$]+\\." + sup + ")\\s*;").matcher(text);
        if (im.find()) return im.group(1);
        int i = className.lastIndexOf('.');
        return i < 0 ? sup : className.substring(0, i + 1) + sup;
    }

    /**
     * Walks the whole entity source tree on every call and turns the matching file path into a
     * dotted name. If no file matches, it falls back to the npc package.
     */
    private static String resolveEntityClassName(String simple) {
        File root = new File(LOTR_SOURCE_ROOT, "lotr/common/entity");
        for (File f : findJavaFiles(root)) {
            // The root path prefix is replaced by its package form, then the remaining separators
            // become dots and the .java suffix is dropped.
            if (f.getName().equals(simple + ".java")) return f.getPath().replace(root.getPath(), "lotr.common.entity").replace(File.separatorChar, '.').replaceAll("\\.java$", "");
        }
        return "lotr.common.entity.npc." + simple;
    }

    /**
     * Any failure to load the named type, including a missing class, counts as not assignable.
     */
    private static boolean isAssignable(Class<?> c, String typeName) {
        try { return Class.forName(typeName).isAssignableFrom(c); } catch (Throwable t) { return false; }
    }

    /**
     * These report the counts from the most recent scan; they return 0 if no scan has run yet.
     */
    public static int getFactionCoverage() { return factionCount; }
    public static int getSpawnCoverage() { return spawnCount; }
    public static int getDropCoverage() { return dropCount; }
    public static int getStructureCoverage() { return structureCount; }
    public static int getCombatCoverage() { return combatCount; }
    public static int getFeatureCoverage() { return featureCount; }

    /**
     * First tries the path that matches the package; if that file is missing, it takes the first
     * file with the same simple name anywhere under the entity tree, in directory listing order.
     */
    private static String readSource(String className) {
        String direct = read(new File(LOTR_SOURCE_ROOT, className.replace('.', '/') + ".java"));
        if (direct.length() > 0) return direct;
        String simple = simple(className) + ".java";
        for (File file : findJavaFiles(new File(LOTR_SOURCE_ROOT, "lotr/common/entity"))) {
            if (file.getName().equals(simple)) return read(file);
        }
        return "";
    }

    /**
     * Returns an empty string for a missing path or a directory. An I/O error mid-read returns the
     * lines read so far. Text is decoded with the platform default charset because FileReader is
     * used.
     */
    private static String read(File f) {
        if (!f.isFile()) return "";
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader r = new BufferedReader(new FileReader(f));
            try { String line; while ((line = r.readLine()) != null) sb.append(line).append('\n'); }
            finally { r.close(); }
        } catch (Exception ignored) {}
        return sb.toString();
    }

    private static List<File> findJavaFiles(File root) {
        List<File> files = new ArrayList<File>();
        collect(root, files);
        return files;
    }

    /**
     * Depth-first walk that keeps only .java files. Directories that cannot be listed are skipped,
     * and the order follows listFiles without sorting.
     */
    private static void collect(File f, List<File> files) {
        if (f == null || !f.exists()) return;
        if (f.isFile() && f.getName().endsWith(".java")) files.add(f);
        else if (f.isDirectory()) {
            File[] kids = f.listFiles();
            if (kids != null) for (File k : kids) collect(k, files);
        }
    }

    private static String simple(String c) { int i = c.lastIndexOf('.'); return i < 0 ? c : c.substring(i + 1); }
    /**
     * Inserts a space at each lowercase-to-uppercase boundary and turns underscores into spaces;
     * for example, "LOTRBiomeGenShire" becomes "LOTRBiome Gen Shire".
     */
    private static String cleanName(String s) { return s == null ? null : s.replaceAll("([a-z])([A-Z])", "$1 $2").replace('_', ' '); }
    private static String cleanExpr(String s) { return s == null ? null : s.replace("LOTRMod.", "").replace("Items.", "").trim(); }
    /**
     * For example, "field_abc" becomes "minecraft field abc" before the name splitting is applied.
     */
    private static String cleanDisplay(String s) { return cleanName(s == null ? null : s.replace("field_", "minecraft field ")); }
    private static String cleanAmount(String s) { if (s == null) return null; String cleaned = s.replaceAll("/\\*.*?\\*/", "").trim(); return cleaned.matches("[0-9]+") ? cleaned : null; }
    /**
     * Returns null for null, empty or non-integer text instead of throwing, so unparseable numbers
     * simply leave fields unset.
     */
    private static Integer intOrNull(String s) { try { return s == null || s.length() == 0 ? null : Integer.valueOf(s); } catch (Exception e) { return null; } }
    private static boolean containsAny(String text, String simple, String... tokens) { for (String t : tokens) if (simple.indexOf(t) >= 0 || text.indexOf(t) >= 0) return true; return false; }
    /**
     * Classifies a faction constant as Evil if its name contains any listed token, and as the
     * other label otherwise, including for unrelated names.
     */
    public static String alignmentSide(String f) { return containsAny(f, f, "MORDOR", "ANGMAR", "ISENGARD", "GUNDABAD", "DOL_GULDUR", "RHUDEL") ? "Evil" : "Free Peoples / neutral"; }

    /**
     * Immutable description of one scanned drop, exposed to callers through getDropRecords.
     * Amounts are null when the source amount was not a plain integer literal.
     */
    public static final class DropRecord {
        private final String itemExpression;
        private final String displayName;
        private final String dropType;
        /**
         * Every record built in this class passes null here.
         */
        private final String chanceWithoutLooting;
        private final String lootingNote;
        private final String conditionNote;
        private final Integer minAmount;
        private final Integer maxAmount;

        private DropRecord(String itemExpression, String displayName, String dropType, Integer minAmount, Integer maxAmount,
                           String chanceWithoutLooting, String lootingNote, String conditionNote) {
            this.itemExpression = itemExpression;
            this.displayName = displayName;
            this.dropType = dropType;
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
            this.chanceWithoutLooting = chanceWithoutLooting;
            this.lootingNote = lootingNote;
            this.conditionNote = conditionNote;
        }

        public String getItemExpression() { return itemExpression; }
        public String getDisplayName() { return displayName; }
        public String getDropType() { return dropType; }
        public Integer getMinAmount() { return minAmount; }
        public Integer getMaxAmount() { return maxAmount; }
        public String getChanceWithoutLooting() { return chanceWithoutLooting; }
        public String getLootingNote() { return lootingNote; }
        public String getConditionNote() { return conditionNote; }
    }

    /**
     * Carries inferAmount's result: min and max may be null, and the two notes are passed into
     * DropRecord.
     */
    private static final class Amount {
        final Integer min;
        final Integer max;
        final String looting;
        final String condition;

        Amount(Integer min, Integer max, String looting, String condition) {
            this.min = min;
            this.max = max;
            this.looting = looting;
            this.condition = condition;
        }
    }
}
