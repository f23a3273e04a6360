/*
 * Reads each HazardRegistry.java among the hazard sources and pairs every HazardSystem.register
 * field with its RADIATION value. Entries are kept when danger() accepts them, resolved first in
 * ModItems and then in ModBlocks, and stored once per field name. Results are cached in entries;
 * register() turns each one into an Overview page.
 */
package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.item.ItemStack;

/** Explicit HBM radiation/hazard scanner driven by HazardRegistry sources. */
public final class HBMRadiationScanner {
  public static final class RadiationEntry {
    public ItemStack stack;
    public String field;
    public String source;
    /**
     * Holds the matched text as written, for example "0.5", without the float suffix.
     */
    public String value;
  }
  private final List<RadiationEntry> entries = new ArrayList<RadiationEntry>();
  public List<RadiationEntry> scan() {
    // Emptiness is the cache test, so an empty result triggers a fresh scan on every call.
    if (!entries.isEmpty()) return entries;
    for (File f : HBMScanUtil.javaFiles("hazard")) {
      if (!f.getName().equals("HazardRegistry.java")) continue;
      String text = HBMScanUtil.read(f);
      // Captures the registered field and the first RADIATION value that follows it, across line
      // breaks, up to the next registration.
      Matcher m =
          Pattern.compile(
                  "HazardSystem\\.register\\s*\\(\\s*(?:ModItems|ModBlocks)\\.([A-Za-z0-9_]+)"
                      + "(?:(?!HazardSystem\\.register).)*?"
                      + "RADIATION\\s*,\\s*([0-9.]+)F?",
                  Pattern.DOTALL)
              .matcher(text);
      while (m.find()) {
        String field = m.group(1);
        if (!danger(field, m.group(2))) continue;
        RadiationEntry e = new RadiationEntry();
        e.field = field;
        e.stack = HBMScanUtil.stackFromField("com.hbm.items.ModItems", field);
        // A name absent from ModItems is tried in ModBlocks; if neither resolves, the match is
        // dropped.
        if (e.stack == null) e.stack = HBMScanUtil.stackFromField("com.hbm.blocks.ModBlocks", field);
        if (e.stack == null) continue;
        e.value = m.group(2);
        e.source = f.getPath();
        add(e);
      }
    }
    return entries;
  }
  /**
   * Any value of 1.0 or more qualifies. Below that, only names with a listed substring pass: 0.5
   * on "nuclear_waste" passes, but 0.5 on a name without one fails.
   */
  private static boolean danger(String f, String v) {
    String l = f.toLowerCase();
    try {
      if (Float.parseFloat(v) >= 1.0f) return true;
    } catch (Throwable ignored) {
    }
    return l.contains("waste")
        || l.contains("depleted")
        || l.contains("hot")
        || l.contains("corium")
        || l.contains("radium")
        || l.contains("polonium")
        || l.contains("plutonium");
  }
  /**
   * For duplicate field names the first match wins, which keeps the "hbm:radiation:" source ids
   * unique.
   */
  private void add(RadiationEntry e) {
    for (RadiationEntry x : entries) {
      if (x.field.equals(e.field)) return;
    }
    entries.add(e);
  }
  public int register(ResourceEntryRegistry reg) {
    int n = 0;
    for (RadiationEntry e : scan()) {
      List<InformationLine> l = new ArrayList<InformationLine>();
      l.add(new InformationLine("Question", "How dangerous is this?"));
      l.add(new InformationLine("Radiation value", e.value));
      ResourceEntry.Builder b =
          ResourceEntry.builder()
              .target(e.stack)
              .source("hbm:radiation:" + e.field)
              .displayName("HBM radiation danger")
              .category("Overview", l);
      if (NEIResourcesConfig.debugLogging) {
        List<InformationLine> d = new ArrayList<InformationLine>();
        d.add(InformationLine.debug("source", "HazardRegistry: " + e.source));
        b.category("Debug Info", d);
      }
      reg.register(b.build());
      n++;
    }
    return n;
  }
}
