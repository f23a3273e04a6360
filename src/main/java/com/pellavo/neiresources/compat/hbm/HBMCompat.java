/*
 * Drives HBM resource-entry registration without compile-time references to HBM. It detects which
 * HBM variant is present, then runs scanners and manual-data loaders against one shared registry
 * and totals what each registered. The detection result lives in a static field that init fills
 * and that registerResourceEntries fills lazily if init was not called first. Each step has its
 * own catch of Throwable, so a failure adds a skipped entry, logs a warning and lets later steps
 * run. Every path ends in a single debug-level audit line carrying all counters.
 */
package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** HBM compatibility orchestrator. Never imports HBM classes here. */
public final class HBMCompat {
    /**
     * Shared by init, registerResourceEntries and audit; it stays null until the first detection.
     */
    private static HBMDetector lastDetection;
    private HBMCompat() {}

    public static void init() {
        lastDetection = HBMDetector.detect();
        // Logs the detection flags at once with zero counts, because nothing has been registered
        // at this point.
        audit(0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,Collections.<String>emptyList());
    }

    public static void registerResourceEntries(ResourceEntryRegistry registry) {
        if (lastDetection == null) lastDetection = HBMDetector.detect();
        int ores=0, deposits=0, fuels=0, radiation=0, planets=0;
        int sharedManual=0, ntmManual=0, rtmManual=0, ntmSpaceManual=0, entityManual=0;
        int manualOre=0, manualOreWithY=0, manualOreSkippedY=0, rtmOreOverrides=0, ntmSpaceOreResources=0;
        int enriched=0, replaced=0, suppressed=0;
        List<String> skipped = new ArrayList<String>();

        // Without HBM classes nothing below runs, but the audit still reports the detection flags
        // with all counts at zero.
        if (!lastDetection.hbmLoaded) {
            skipped.add("HBM classes absent");
            audit(0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,skipped);
            return;
        }

        // A failure records the step and the exception class, e.g. a NoClassDefFoundError here
        // adds "ore: java.lang.NoClassDefFoundError", and that step's counter stays 0.
        try { ores = new HBMOreScanner().register(registry); } catch (Throwable t) { skipped.add("ore: "+t.getClass().getName()); NEIResourcesLog.warn("HBM ore scanner failed; skipping ore pages.", t); }
        try { deposits = new HBMDepositScanner().register(registry); } catch (Throwable t) { skipped.add("deposit: "+t.getClass().getName()); NEIResourcesLog.warn("HBM deposit scanner failed; skipping deposit pages.", t); }
        try { fuels = new HBMFuelScanner().register(registry); } catch (Throwable t) { skipped.add("fuel: "+t.getClass().getName()); NEIResourcesLog.warn("HBM fuel scanner failed; skipping fuel pages.", t); }
        try { radiation = new HBMRadiationScanner().register(registry); } catch (Throwable t) { skipped.add("radiation: "+t.getClass().getName()); NEIResourcesLog.warn("HBM radiation scanner failed; skipping radiation pages.", t); }
        // Each manual source keeps its own loaded count, while enriched, replaced and suppressed
        // are summed across every manual source.
        try { HBMManualData.Result mr = new HBMManualData().register(registry, lastDetection); sharedManual=mr.loaded; enriched+=mr.enriched; replaced+=mr.replaced; suppressed+=mr.suppressed; skipped.addAll(mr.skipped); } catch (Throwable t) { skipped.add("manual-shared: "+t.getClass().getName()); NEIResourcesLog.warn("HBM shared manual data failed; skipping manual pages.", t); }

        // STANDARD_NTM and RTM are distinct values, so at most one of the next two blocks runs,
        // and UNKNOWN runs neither. Ore generation data, the discovery log and the manual data
        // share one try, so an exception in the ore step also skips that variant's manual pages.
        if (lastDetection.variant == HBMVariant.STANDARD_NTM) {
            try {
                HBMManualOreGenerationData.Result or = new NTMManualOreGenerationData().register(registry,lastDetection);
                manualOre+=or.loaded; manualOreWithY+=or.withY; manualOreSkippedY+=or.skippedMissingY; skipped.addAll(or.skipped);
                HBMOreDiscoveryInventory.log(lastDetection, or);
                HBMManualData.Result mr = new NTMManualData().register(registry, lastDetection); ntmManual=mr.loaded; enriched+=mr.enriched; replaced+=mr.replaced; suppressed+=mr.suppressed; skipped.addAll(mr.skipped);
            } catch (Throwable t) { skipped.add("manual-ntm: "+t.getClass().getName()); NEIResourcesLog.warn("NTM manual data failed; skipping manual pages.", t); }
        }
        if (lastDetection.variant == HBMVariant.RTM) {
            try {
                HBMManualOreGenerationData.Result or = new RTMManualOreGenerationData().register(registry,lastDetection);
                // Only this RTM branch adds the ore data's rtmOverrides count.
                manualOre+=or.loaded; manualOreWithY+=or.withY; manualOreSkippedY+=or.skippedMissingY; rtmOreOverrides+=or.rtmOverrides; skipped.addAll(or.skipped);
                HBMOreDiscoveryInventory.log(lastDetection, or);
                HBMManualData.Result mr = new RTMManualData().register(registry, lastDetection); rtmManual=mr.loaded; enriched+=mr.enriched; replaced+=mr.replaced; suppressed+=mr.suppressed; skipped.addAll(mr.skipped);
            } catch (Throwable t) { skipped.add("manual-rtm: "+t.getClass().getName()); NEIResourcesLog.warn("RTM manual data failed; skipping manual pages.", t); }
        }
        // Entity drop data runs for every detected variant, after the variant-specific blocks.
        try { HBMManualEntityDropData.Result er = new HBMManualEntityDropData().register(registry, lastDetection); entityManual=er.loaded; skipped.addAll(er.skipped); } catch (Throwable t) { skipped.add("manual-entity: "+t.getClass().getName()); NEIResourcesLog.warn("HBM entity manual data failed; skipping entity pages.", t); }

        // Independent of the variant: an install where space-dimension classes were detected runs
        // both its variant block, if any, and this block.
        if (lastDetection.ntmSpaceFound) {
            try { planets = new NTMSpaceScanner().register(registry); } catch (Throwable t) { skipped.add("ntmspace: "+t.getClass().getName()); NEIResourcesLog.warn("NTMSpace scanner failed; skipping planet pages.", t); }
            try {
                HBMManualOreGenerationData.Result or = new NTMSpaceManualOreGenerationData().register(registry,lastDetection);
                // Ore totals here add onto the ones from the variant block, so manualOre is the
                // sum over every ore source that ran.
                manualOre+=or.loaded; manualOreWithY+=or.withY; manualOreSkippedY+=or.skippedMissingY; ntmSpaceOreResources+=or.spaceResources; skipped.addAll(or.skipped);
                HBMOreDiscoveryInventory.log(lastDetection, or);
                HBMManualData.Result mr = new NTMSpaceManualData().register(registry, lastDetection); ntmSpaceManual=mr.loaded; enriched+=mr.enriched; replaced+=mr.replaced; suppressed+=mr.suppressed; skipped.addAll(mr.skipped);
            } catch (Throwable t) { skipped.add("manual-ntmspace: "+t.getClass().getName()); NEIResourcesLog.warn("NTMSpace manual data failed; skipping manual pages.", t); }
        } else skipped.add("ntmspace: classes absent");
        audit(ores,deposits,fuels,radiation,planets,sharedManual,ntmManual,rtmManual,ntmSpaceManual,entityManual,manualOre,manualOreWithY,manualOreSkippedY,rtmOreOverrides,ntmSpaceOreResources,enriched,replaced,suppressed,skipped);
    }

    /**
     * All int parameters are positional and must line up with the labels in the log line; swapping
     * two at a call site mislabels counts silently.
     */
    private static void audit(int ores,int deposits,int fuels,int radiation,int planets,int sharedManual,int ntmManual,int rtmManual,int ntmSpaceManual,int entityManual,int manualOre,int manualOreWithY,int manualOreSkippedY,int rtmOreOverrides,int ntmSpaceOreResources,int enriched,int replaced,int suppressed,List<String> skipped) {
        // Falls back to a fresh detection when none is stored, without saving that result.
        HBMDetector d = lastDetection==null?HBMDetector.detect():lastDetection;
        NEIResourcesLog.debug("HBM compat audit: loaded="+d.hbmLoaded+", variant="+d.variant+", rtmApiFound="+d.rtmApiFound+", ntmSpaceFound="+d.ntmSpaceFound+", oreEntries="+ores+", depositEntries="+deposits+", fuelEntries="+fuels+", radiationEntries="+radiation+", planetResourceEntries="+planets+", sharedManualEntries="+sharedManual+", ntmManualEntries="+ntmManual+", rtmManualEntries="+rtmManual+", ntmSpaceManualEntries="+ntmSpaceManual+", entityDropManualEntries="+entityManual+", manualOreEntries="+manualOre+", manualOreWithY="+manualOreWithY+", manualOreSkippedMissingY="+manualOreSkippedY+", rtmOreOverrideCount="+rtmOreOverrides+", ntmSpaceOreResourceCount="+ntmSpaceOreResources+", manualEnriched="+enriched+", manualReplaced="+replaced+", manualSuppressed="+suppressed+", skipped="+skipped+".");
    }
}
