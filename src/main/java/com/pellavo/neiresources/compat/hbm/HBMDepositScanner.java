/*
 * Finds HBM block fields whose names point to bedrock ores or deposits by regex-scanning Java
 * source files that HBMScanUtil supplies. Each match is resolved to an ItemStack, and one overview
 * entry is registered per distinct field. scan fills and caches the list; register calls scan and
 * returns how many entries it registered.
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

public final class HBMDepositScanner {
    public static final class DepositEntry { public ItemStack stack; public String field, source, kind; }
    private final List<DepositEntry> entries = new ArrayList<DepositEntry>();
    public List<DepositEntry> scan() {
        // A non-empty list is returned as is; an empty result is not cached, so a scan that found
        // nothing runs again on the next call.
        if (!entries.isEmpty()) return entries;
        // Case-insensitive; e.g. "ModBlocks.ore_bedrock_coltan" matches and captures
        // "ore_bedrock_coltan".
        Pattern p = Pattern.compile("ModBlocks\\.([A-Za-z0-9_]*(?:bedrock|deposit|ore_bedrock)[A-Za-z0-9_]*)", Pattern.CASE_INSENSITIVE);
        for (File f : HBMScanUtil.javaFiles(null)) {
            // A cheap case-insensitive pre-check skips files that mention neither word before the
            // regex runs.
            String text = HBMScanUtil.read(f); if (text.toLowerCase().indexOf("bedrock") < 0 && text.toLowerCase().indexOf("deposit") < 0) continue;
            Matcher m = p.matcher(text);
            // Fields with no resolvable stack are dropped; kind is "Bedrock ore/deposit" when the
            // field name contains bedrock in any case, otherwise the vein label.
            while (m.find()) { DepositEntry e=new DepositEntry(); e.field=m.group(1); e.stack=HBMScanUtil.stackFromField("com.hbm.blocks.ModBlocks", e.field); if(e.stack==null) continue; e.source=f.getPath(); e.kind=e.field.toLowerCase().contains("bedrock")?"Bedrock ore/deposit":"Deposit/resource vein"; add(e); }
        }
        return entries;
    }
    /**
     * Dedupes by field name only, so the first file that mentions a field supplies its source
     * path.
     */
    private void add(DepositEntry e){for(DepositEntry x:entries)if(x.field.equals(e.field))return;entries.add(e);}
    /**
     * The Debug Info category holding the source path is added only when debug logging is on.
     */
    public int register(ResourceEntryRegistry reg){int n=0;for(DepositEntry e:scan()){List<InformationLine>l=new ArrayList<InformationLine>();l.add(new InformationLine("Question","What deposit/resource produces this?"));l.add(new InformationLine("Type",e.kind));ResourceEntry.Builder b=ResourceEntry.builder().target(e.stack).source("hbm:deposit:"+e.field).displayName("HBM deposit acquisition").category("Overview",l);if(NEIResourcesConfig.debugLogging){List<InformationLine>d=new ArrayList<InformationLine>();d.add(InformationLine.debug("source",e.source));b.category("Debug Info",d);}reg.register(b.build());n++;}return n;}
}
