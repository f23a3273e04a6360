/*
 * Reads HBM's Java world-generation sources from a folder relative to the working directory and
 * uses regexes to turn each matched vein call into an OreEntry, one per celestial body. It then
 * registers each entry as its own "Ore generation" page. bodies() lists the SolarSystem$Body enum
 * by reflection and reads each body's WorldProvider source for its host stone. scan() reads each
 * body's WorldGenerator file and the shared WorldGeneratorCelestial file, cuts out named method
 * bodies and matches generation calls in them. Results are cached in entries, so register() reuses
 * the first non-empty scan.
 */
package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationCategory;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.item.ItemStack;

/** Explicit HBM ore scanner sourced directly from HBM world-generation methods. */
public final class HBMOreScanner {
    /**
     * One verified target-dimension vein call.
     *
     * <p>The resulting documentation page belongs only to {@code stack}. A
     * block or item with multiple confirmed vein profiles therefore receives
     * multiple context-specific category pages instead of one mixed summary.</p>
     */
    public static final class OreEntry {
        public ItemStack stack;
        public String field;
        public String source;
        /**
         * The Y values are kept as strings of an inclusive starting range, already adjusted from
         * the call's arguments by scanCalls or scanVanilla.
         */
        public String yMin;
        public String yMax;
        public String vein;
        public String attempts;
        /**
         * Formatted as "Name (dimension N)"; hasPlanetProfile matches this format by its "Name ("
         * prefix.
         */
        public String dimension;
        public String stone;
        /**
         * Formatted as "fileName:pass:offset", which makes it unique per matched call and body. It
         * forms the registry source id and decides the generation-pass label.
         */
        private String profile;
    }
    /**
     * Emptiness doubles as the cache test, so a scan that finds nothing is repeated on every later
     * call.
     */
    private final List<OreEntry> entries = new ArrayList<OreEntry>();
    private final HBMDetector detection = HBMDetector.detect();
    /**
     * RTM detection selects the RTM source tree; every other variant reads the space tree. Both
     * paths resolve against the process working directory.
     */
    private final File sourceRoot = new File(detection.variant == HBMVariant.RTM ? "ModSupport/RTMjava/java/com/hbm/dim" : "ModSupport/NTMSpace/src/main/java/com/hbm/dim");
    /**
     * Groups: 1 attempts expression, 2 vein size, 3 minimum Y, 4 Y variance, 5 ore or cluster
     * field, 6 host block expression. Calls whose arguments differ in shape, for example a
     * non-literal size, are not matched.
     */
    private static final Pattern CALL = Pattern.compile("DungeonToolbox\\.generateOre\\s*\\(\\s*world\\s*,\\s*rand\\s*,[^,]+,[^,]+,\\s*([^,]+),\\s*(\\d+),\\s*(\\d+),\\s*(\\d+),\\s*ModBlocks\\.(ore_[A-Za-z0-9_]+|cluster_[A-Za-z0-9_]+),\\s*meta\\s*,\\s*(stone|planetStone|ModBlocks\\.[A-Za-z0-9_]+|Blocks\\.stone)\\s*\\)\\s*;" );
    /**
     * Groups: 1 minimum Y, 2 upper Y bound, 3 attempts, 4 vein size, 5 ore field. The host must
     * literally be planetStone.
     */
    private static final Pattern VANILLA_CALL = Pattern.compile("genVanillaOre\\s*\\(\\s*world\\s*,\\s*rand\\s*,[^,]+,[^,]+,\\s*(\\d+),\\s*(\\d+),\\s*(\\d+),\\s*(\\d+),\\s*ModBlocks\\.(ore_[A-Za-z0-9_]+),\\s*planetStone\\s*,\\s*meta\\s*\\)\\s*;" );

    public List<OreEntry> scan() {
        if (!entries.isEmpty()) return entries;
        // Nothing is scanned unless the space addon was detected and the source folder exists.
        if (!detection.ntmSpaceFound || !sourceRoot.isDirectory()) return entries;
        List<Body> bodies = bodies(sourceRoot);
        for (Body body : bodies) {
            // For example, Moon resolves to "moon/WorldGeneratorMoon.java", while Ike keeps its
            // capitalised folder, "Ike/WorldGeneratorIke.java".
            File file = new File(sourceRoot, body.folder + "/WorldGenerator" + body.generator + ".java");
            String text = source(file);
            // A body's generator counts only if it guards on its own SpaceConfig dimension field,
            // such as "SpaceConfig.moonDimension".
            if (text.indexOf("world.provider.dimensionId == SpaceConfig." + body.config + "Dimension") < 0) continue;
            scanCalls(file, method(text, "generate" + body.generator), body, false);
        }
        File shared = new File(sourceRoot, "WorldGeneratorCelestial.java");
        String text = source(shared);
        // The shared pass is read only when the file checks both for a celestial provider and for
        // dimension 0.
        if (text.contains("world.provider instanceof WorldProviderCelestial") && text.contains("world.provider.dimensionId == 0")) {
            for (Body body : bodies) {
                // The same shared calls are recorded once per body, each with that body's metadata
                // and stone. Three bodies and four calls therefore give twelve entries.
                scanCalls(shared, method(text, "generateNTMOres"), body, true);
                // The vanilla-style pass applies only to bodies whose host stone is a custom
                // block.
                if (!body.vanillaStone && text.contains("blockToReplace != Blocks.stone")) scanVanilla(shared, method(text, "generateVanillaOres"), body);
            }
        }
        return entries;
    }
    private void scanCalls(File file, String text, Body body, boolean shared) {
        Matcher matcher = CALL.matcher(text);
        while (matcher.find()) {
            // method() returns the text after the opening brace, so depth zero means a top-level
            // statement of that method. Calls nested inside if blocks or loops are skipped.
            if (depth(text, matcher.start()) != 0) continue;
            int min = Integer.parseInt(matcher.group(3));
            int variance = Integer.parseInt(matcher.group(4));
            // The Y range is min to min+variance-1. For example, min 5 and variance 20 give 5-24,
            // and a variance of 0 or 1 collapses it to 5-5.
            add(file, matcher.start(), matcher.group(5), matcher.group(1).trim(), matcher.group(2), min, min + Math.max(0, variance - 1), body, shared ? "shared" : "additional", matcher.group(6));
        }
    }
    private void scanVanilla(File file, String text, Body body) {
        Matcher matcher = VANILLA_CALL.matcher(text);
        while (matcher.find()) {
            if (depth(text, matcher.start()) != 0) continue;
            // The second number is treated as an exclusive bound. For example, 10 and 40 give
            // 10-39.
            add(file, matcher.start(), matcher.group(5), matcher.group(3), matcher.group(4), Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1, body, "shared vanilla-style", "planetStone");
        }
    }
    private void add(File file, int offset, String field, String attempts, String vein, int min, int max, Body body, String pass, String hostExpression) {
        ItemStack stack = HBMScanUtil.stackFromField("com.hbm.blocks.ModBlocks", field);
        // Fields that do not resolve to a stack produce no entry.
        if (stack == null) return;
        // Sets the stack's metadata to the body's enum ordinal, so each planet variant gets its
        // own page target.
        stack.func_77964_b(body.meta);
        OreEntry entry = new OreEntry();
        entry.stack = stack;
        entry.field = field;
        entry.source = file.getPath();
        // The offset is the match position inside the extracted method text, not inside the whole
        // file.
        entry.profile = file.getName() + ":" + pass + ":" + offset;
        entry.dimension = body.name + " (dimension " + body.dimension + ")";
        entry.stone = body.stone;
        // A ModBlocks host overrides the body's stone, and an unresolvable host drops the entry.
        // Blocks.stone becomes "Stone", while stone and planetStone keep the body's stone.
        if (hostExpression.startsWith("ModBlocks.")) {
            ItemStack host = HBMScanUtil.stackFromField("com.hbm.blocks.ModBlocks", hostExpression.substring("ModBlocks.".length()));
            if (host == null) return;
            entry.stone = host.func_82833_r();
        } else if (hostExpression.equals("Blocks.stone")) entry.stone = "Stone";
        entry.yMin = String.valueOf(min);
        entry.yMax = String.valueOf(max);
        entry.vein = vein;
        entry.attempts = attempts;
        entries.add(entry);
    }
    public int register(ResourceEntryRegistry registry) {
        int count = 0;
        for (OreEntry entry : scan()) {
            // The ore alias is registered before the page is built, once per entry, so a field
            // seen on several bodies is aliased repeatedly.
            HBMScanUtil.registerOreAlias(HBMScanUtil.oreAlias(entry.field), entry.stack, false);
            List<InformationLine> lines = new ArrayList<InformationLine>();
            lines.add(new InformationLine("Dimension/planet", entry.dimension));
            // Only the additional pass gets the planet-specific label; both shared and shared
            // vanilla-style entries read as shared veins.
            lines.add(new InformationLine("Generation pass", entry.profile.contains(":additional:") ? "Additional planet-specific veins" : "Shared celestial veins"));
            lines.add(new InformationLine("Starting Y", entry.yMin + "-" + entry.yMax));
            lines.add(new InformationLine("Vein size", entry.vein));
            lines.add(new InformationLine("Attempts/chunk", frequency(entry.attempts)));
            lines.add(new InformationLine("Host block", entry.stone));
            // The source id carries the profile, so each call and body pair becomes a separate
            // page rather than one merged summary per stack.
            ResourceEntry.Builder builder = ResourceEntry.builder().target(entry.stack).source("hbm:ore:" + entry.profile).displayName(entry.stack.func_82833_r()).category("Ore generation", lines);
            if (NEIResourcesConfig.debugLogging) {
                List<InformationLine> debug = new ArrayList<InformationLine>();
                debug.add(InformationLine.debug("Source", entry.source));
                debug.add(InformationLine.debug("Frequency expression", entry.attempts));
                builder.category("Debug Info", debug);
            }
            registry.register(builder.build());
            count++;
        }
        NEIResourcesLog.debug("Registered " + count + " explicit celestial ore contexts.");
        return count;
    }
    /**
     * Plain digits are returned unchanged. "WorldConfig.x * 3" reads the static int x by
     * reflection and multiplies it, so a value of 4 gives "12". Anything else, or a failed lookup,
     * yields the fallback text.
     */
    private static String frequency(String expression) {
        if (expression.matches("\\d+")) return expression;
        Matcher matcher = Pattern.compile("WorldConfig\\.([A-Za-z0-9_]+)(?:\\s*\\*\\s*(\\d+))?").matcher(expression);
        if (matcher.matches()) try {
            int value = Class.forName("com.hbm.config.WorldConfig").getField(matcher.group(1)).getInt(null);
            return String.valueOf(value * (matcher.group(2) == null ? 1 : Integer.parseInt(matcher.group(2))));
        } catch (ReflectiveOperationException ignored) {}
        return "Controlled by HBM configuration";
    }

    /**
     * Returns the SolarSystem$Body ordinal, matching the metadata bodies() assigns. "Moon" maps to
     * MUN, and null means no match or that the enum is unavailable.
     */
    static Integer planetMetadata(String dimension) {
        String name = dimension.equalsIgnoreCase("Moon") ? "MUN" : dimension.toUpperCase(Locale.ROOT);
        try {
            for (Object value : Class.forName("com.hbm.dim.SolarSystem$Body").getEnumConstants()) {
                Enum<?> body = (Enum<?>) value;
                if (body.name().equals(name)) return body.ordinal();
            }
        } catch (ReflectiveOperationException ignored) {}
        return null;
    }

    /**
     * True only for a registered page from an additional pass whose Dimension/planet line starts
     * with the given name followed by " (". For example, "Moon" matches "Moon (dimension 15)".
     */
    static boolean hasPlanetProfile(ResourceEntryRegistry registry, ItemStack stack, String dimension) {
        for (ResourceEntry entry : registry.findExact(stack)) {
            if (!entry.getSourceId().startsWith("hbm:ore:") || !entry.getSourceId().contains(":additional:")) continue;
            for (InformationCategory category : entry.getCategories()) {
                for (InformationLine line : category.getLines()) if (line.getLabel().equals("Dimension/planet") && line.getValue().startsWith(dimension + " (")) return true;
            }
        }
        return false;
    }
    /**
     * meta is the enum ordinal, dimension the dimension id, and vanillaStone marks bodies using
     * the default celestial stone. folder, generator and config build the file paths and the
     * SpaceConfig guard text.
     */
    private static final class Body { int meta; int dimension; boolean vanillaStone; String name; String folder; String generator; String config; String stone; }
    private static List<Body> bodies(File sourceRoot) {
        List<Body> bodies = new ArrayList<Body>();
        try {
            Class<?> type = Class.forName("com.hbm.dim.SolarSystem$Body");
            for (Object value : type.getEnumConstants()) {
                Enum<?> constant = (Enum<?>) value;
                // These two constants never become bodies.
                if (constant.name().equals("ORBIT") || constant.name().equals("KERBIN")) continue;
                Body body = new Body();
                body.meta = constant.ordinal();
                body.name = constant.name().equals("MUN") ? "Moon" : HBMScanUtil.human(constant.name().toLowerCase(Locale.ROOT));
                body.generator = body.name;
                body.folder = body.name.equals("Ike") ? "Ike" : body.name.toLowerCase(Locale.ROOT);
                body.config = body.name.toLowerCase(Locale.ROOT);
                Object celestial = type.getMethod("getBody").invoke(value);
                // Bodies without a celestial object, and the overworld (dimension 0), are skipped.
                if (celestial == null) continue;
                body.dimension = celestial.getClass().getField("dimensionId").getInt(celestial);
                if (body.dimension == 0) continue;
                String provider = source(new File(sourceRoot, body.folder + "/WorldProvider" + body.generator + ".java"));
                String stoneMethod = method(provider, "getStone");
                // No getStone method plus a WorldProviderCelestial superclass means default stone.
                // Otherwise getStone must return a resolvable ModBlocks field, or the body is
                // dropped.
                if (stoneMethod.length() == 0 && provider.contains("extends WorldProviderCelestial")) { body.stone = "Stone"; body.vanillaStone = true; }
                else { Matcher stone = Pattern.compile("return\\s+ModBlocks\\.([A-Za-z0-9_]+)\\s*;").matcher(stoneMethod); if (!stone.find()) continue; ItemStack host = HBMScanUtil.stackFromField("com.hbm.blocks.ModBlocks", stone.group(1)); if (host == null) continue; body.stone = host.func_82833_r(); }
                bodies.add(body);
            }
        } catch (ReflectiveOperationException exception) { NEIResourcesLog.debug("Celestial metadata lookup unavailable: " + exception.getClass().getSimpleName()); }
        return bodies;
    }
    /**
     * Comments are stripped first, so calls that are commented out are never matched.
     */
    private static String source(File file) { return HBMScanUtil.read(file).replaceAll("(?s)/\\*.*?\\*/|//[^\\r\\n]*", ""); }
    /**
     * Only the first declaration with an access modifier is found. Its body is returned without
     * its outer braces by counting braces, and "" is returned when it is absent or unbalanced.
     */
    private static String method(String text, String name) {
        Matcher declaration = Pattern.compile("(?:public|private|protected)\\s+(?:static\\s+)?[A-Za-z0-9_]+\\s+" + name + "\\s*\\([^)]*\\)\\s*\\{").matcher(text);
        if (!declaration.find()) return "";
        int start = declaration.end(), depth = 1;
        for (int i = start; i < text.length(); i++) { if (text.charAt(i) == '{') depth++; if (text.charAt(i) == '}' && --depth == 0) return text.substring(start, i); }
        return "";
    }
    /**
     * Returns the net brace count before the offset.
     */
    private static int depth(String text, int end) { int depth = 0; for (int i = 0; i < end; i++) { if (text.charAt(i) == '{') depth++; if (text.charAt(i) == '}') depth--; } return depth; }
}
