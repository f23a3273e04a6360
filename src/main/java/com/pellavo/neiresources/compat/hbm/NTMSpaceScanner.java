/*
 * Searches Java source files for planet- or environment-related keywords and registers one
 * overview resource entry per distinct file name. scan() fills the entries list on its first
 * productive call and returns that same list afterwards. If a scan finds nothing, the list stays
 * empty, so the next call searches again. register() goes through scan(), builds one ResourceEntry
 * per PlanetEntry and adds a debug category only while NEIResourcesConfig.debugLogging is set.
 */
package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/** Builds entries only for planet/dimension-like records found under ModSupport/NTMSpace. */
public final class NTMSpaceScanner {
    /**
     * One scanned file: a readable name, the file path, the matched keyword list and a shared icon
     * stack.
     */
    public static final class PlanetEntry { public String name, source, evidence; public ItemStack icon; }
    /**
     * Acts as a cache and is also the list handed back by scan(), so callers receive the live
     * list.
     */
    private final List<PlanetEntry> entries = new ArrayList<PlanetEntry>();

    public List<PlanetEntry> scan() {
        if (!entries.isEmpty()) return entries;
        File root = new File("ModSupport/NTMSpace/src/main/java");
        // When the source root is absent, scan returns the empty list without reading anything.
        if (!root.exists()) return entries;
        for (File f : HBMScanUtil.javaFiles(null)) {
            String path = f.getPath();
            if (path.indexOf("NTMSpace") < 0) continue;
            String text = HBMScanUtil.read(f), low = (path + text).toLowerCase();
            // Path and text are joined before lowercasing, so a keyword in the file path alone is
            // enough to pass this filter.
            if (!(low.contains("planet") || low.contains("moon") || low.contains("dimension") || low.contains("atmosphere") || low.contains("oxygen") || low.contains("pressure"))) continue;
            PlanetEntry e = new PlanetEntry(); e.name = name(f); e.source = path; e.evidence = evidence(text); e.icon = new ItemStack(Items.field_151148_bJ);
            // A file passes the filter above but is still dropped if its text lacks all five
            // evidence words. For example, a file matched only by "moon" in its path is dropped.
            if (e.evidence != null) add(e);
        }
        return entries;
    }

    private static String name(File f) { return HBMScanUtil.human(f.getName().replace(".java", "")); }
    /**
     * Builds the evidence from the text only, in a fixed order. A file mentioning pressure and
     * oxygen yields "[oxygen, pressure]" through ArrayList.toString. It returns null when none of
     * the words match.
     */
    private static String evidence(String t) { List<String> ev = new ArrayList<String>(); String l = t.toLowerCase(); if (l.contains("oxygen")) ev.add("oxygen"); if (l.contains("pressure")) ev.add("pressure"); if (l.contains("radiation")) ev.add("radiation"); if (l.contains("temperature")) ev.add("temperature"); if (l.contains("atmosphere")) ev.add("atmosphere"); return ev.isEmpty() ? null : ev.toString(); }
    /**
     * Deduplicates by name, so the first file with a given name wins.
     */
    private void add(PlanetEntry e) { for (PlanetEntry x : entries) if (x.name.equals(e.name)) return; entries.add(e); }

    /**
     * Returns the number of entries registered, which equals the size of the list scan() returns.
     */
    public int register(ResourceEntryRegistry reg) {
        int n = 0;
        for (PlanetEntry e : scan()) {
            List<InformationLine> l = new ArrayList<InformationLine>();
            l.add(new InformationLine("Question", "What dimension/planet has this environment?"));
            l.add(new InformationLine("Planet/dimension", e.name));
            // The source id embeds the name, so the name deduplication in add keeps these ids
            // unique within one scan.
            ResourceEntry.Builder b = ResourceEntry.builder().target(e.icon).source("hbm:ntmspace:" + e.name).displayName("NTMSpace planet environment").category("Overview", l);
            if (NEIResourcesConfig.debugLogging) {
                List<InformationLine> d = new ArrayList<InformationLine>();
                d.add(InformationLine.debug("evidence", e.evidence));
                d.add(InformationLine.debug("source", e.source));
                b.category("Debug Info", d);
            }
            reg.register(b.build());
            n++;
        }
        return n;
    }
}
