/*
 * Finds HBM item fields tied to reactor fuel by regex-scanning the Java files that HBMScanUtil
 * lists for "items". Each file is classified into one reactor family, and one overview entry is
 * registered per field and family pair. scan caches a non-empty result, and register returns the
 * number of entries it registered.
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

public final class HBMFuelScanner {
    public static final class FuelEntry { public ItemStack stack; public String field, family, source, evidence; }
    private final List<FuelEntry> entries=new ArrayList<FuelEntry>();
    /**
     * The family is decided once per file from its path plus its full text, so every match in that
     * file shares it; files with no family are skipped before the regex runs.
     */
    public List<FuelEntry> scan(){ if(!entries.isEmpty())return entries; for(File f:HBMScanUtil.javaFiles("items")){String text=HBMScanUtil.read(f); String fam=family(f.getPath()+" "+text); if(fam==null)continue; Matcher m=Pattern.compile("ModItems\\.([A-Za-z0-9_]*(?:fuel|rod|pellet|rtg)[A-Za-z0-9_]*)",Pattern.CASE_INSENSITIVE).matcher(text); while(m.find()){FuelEntry e=new FuelEntry(); e.field=m.group(1); e.stack=HBMScanUtil.stackFromField("com.hbm.items.ModItems",e.field); if(e.stack==null)continue; e.family=fam; e.source=f.getPath(); e.evidence=f.getName(); add(e);} } return entries; }
    /**
     * Lowercase substring checks where the first match wins in this order; e.g. a file mentioning
     * both rbmk and rtg is RBMK, and pwr is checked last.
     */
    private static String family(String s){String l=s.toLowerCase(); if(l.contains("rbmk"))return "RBMK"; if(l.contains("watz"))return "Watz"; if(l.contains("zirnox"))return "Zirnox"; if(l.contains("fusion"))return "Fusion/Fusion Breeder"; if(l.contains("rtg"))return "RTG"; if(l.contains("pwr"))return "PWR"; return null;}
    /**
     * Dedupes on field and family together, so one field seen in both RBMK and RTG files yields
     * two entries.
     */
    private void add(FuelEntry e){for(FuelEntry x:entries)if(x.field.equals(e.field)&&x.family.equals(e.family))return;entries.add(e);}
    /**
     * The source id includes the family, e.g. "hbm:fuel:RTG:" plus the field, which keeps
     * per-family entries distinct; debug lines are added only when debug logging is on.
     */
    public int register(ResourceEntryRegistry reg){int n=0;for(FuelEntry e:scan()){List<InformationLine>l=new ArrayList<InformationLine>();l.add(new InformationLine("Question","Which fuel family uses this?"));l.add(new InformationLine("Reactor family",e.family));ResourceEntry.Builder b=ResourceEntry.builder().target(e.stack).source("hbm:fuel:"+e.family+":"+e.field).displayName("HBM fuel comparison").category("Overview",l);if(NEIResourcesConfig.debugLogging){List<InformationLine>d=new ArrayList<InformationLine>();d.add(InformationLine.debug("evidence",e.evidence));d.add(InformationLine.debug("source",e.source));b.category("Debug Info",d);}reg.register(b.build());n++;}return n;}
}
