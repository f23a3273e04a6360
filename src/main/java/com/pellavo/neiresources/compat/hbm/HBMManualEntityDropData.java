/*
 * Registers hand-entered HBM mob and boss drop facts as entity-drop entries. entries() builds a
 * fixed list of HBMEntityDropEntry rows. register() walks that list and drops rows whose gate
 * fails or whose rate text is empty. It then resolves the entity class and the dropped item by
 * reflection through HBMManualEntryResolver and registers one entry per remaining row.
 * isManualReward() decides both the "Reward logic" wording and the category, which keeps boss and
 * destruction rewards apart from ordinary drops. Totals go into a per-call Result and one debug
 * summary line.
 */
package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public final class HBMManualEntityDropData {

    /**
     * skippedMissingEvidence counts only rows skipped for empty rate text. Reflection failures are
     * listed in skipped but not counted here. withChance rises together with loaded on each
     * registered row.
     */
    public static final class Result {
        public int loaded;
        public int withChance;
        public int skippedMissingEvidence;
        public final List<String> skipped = new ArrayList<>();
    }

    /**
     * The list is built anew on each call, in registration order. Every row here is SHARED, so
     * every one passes the gate whatever variant is detected.
     */
    private List<HBMEntityDropEntry> entries() {
        List<HBMEntityDropEntry> e = new ArrayList<>();
        e.add(new HBMEntityDropEntry("radbeast_polonium", "com.hbm.entity.mob.EntityRADBeast", "RAD Beast", "com.hbm.items.ModItems", "nugget_polonium", 1, 99, "Rare/looting only", "Only when killed by a player and looting > 0; amount equals looting level.", HBMManualData.VariantGate.SHARED, "EntityRADBeast.dropFewItems: if(looting > 0) dropItem(nugget_polonium, looting)"));
        e.add(new HBMEntityDropEntry("radbeast_waste_uranium", "com.hbm.entity.mob.EntityRADBeast", "RAD Beast", "com.hbm.items.ModItems", "waste_uranium", 2, 2, "One of 1-3 rolls; 1/3 per roll while wet", "Player kill; wet RAD Beast chooses uranium/mox/plutonium waste per roll.", HBMManualData.VariantGate.SHARED, "EntityRADBeast.dropFewItems: count=rand.nextInt(3)+1; r=rand.nextInt(3); wet r==0 drops waste_uranium x2"));
        e.add(new HBMEntityDropEntry("nuclear_creeper_coin", "com.hbm.entity.mob.EntityCreeperNuclear", "Nuclear Creeper", "com.hbm.items.ModItems", "coin_creeper", 1, 1, "33.33%", "Normal dropFewItems path; after vanilla creeper drops.", HBMManualData.VariantGate.SHARED, "EntityCreeperNuclear.dropFewItems: rand.nextInt(3)==0 dropItem(coin_creeper, 1)"));
        e.add(new HBMEntityDropEntry("volatile_creeper_sulfur", "com.hbm.entity.mob.EntityCreeperVolatile", "Volatile Creeper", "com.hbm.items.ModItems", "sulfur", 2, 4, "100%", "Normal dropFewItems path.", HBMManualData.VariantGate.SHARED, "EntityCreeperVolatile.dropFewItems: sulfur, 2 + rand.nextInt(3)"));
        e.add(new HBMEntityDropEntry("volatile_creeper_tnt", "com.hbm.entity.mob.EntityCreeperVolatile", "Volatile Creeper", "com.hbm.items.ModItems", "stick_tnt", 1, 2, "100%", "Normal dropFewItems path.", HBMManualData.VariantGate.SHARED, "EntityCreeperVolatile.dropFewItems: stick_tnt, 1 + rand.nextInt(2)"));
        e.add(new HBMEntityDropEntry("maskman_coin_reward", "com.hbm.entity.mob.EntityMaskMan", "Masked Man", "com.hbm.items.ModItems", "coin_maskman", 1, 1, "100%", "Manual boss reward logic from dropFewItems; documented as boss reward, not generic reverse-drop scanning.", HBMManualData.VariantGate.SHARED, "EntityMaskMan.dropFewItems: dropItem(coin_maskman, 1)"));
        e.add(new HBMEntityDropEntry("maskman_bottled_cloud_reward", "com.hbm.entity.mob.EntityMaskMan", "Masked Man", "com.hbm.items.ModItems", "bottled_cloud", 1, 1, "100%", "Manual boss reward logic from dropFewItems; documented as boss reward, not generic reverse-drop scanning.", HBMManualData.VariantGate.SHARED, "EntityMaskMan.dropFewItems: dropItem(bottled_cloud, 1)"));
        e.add(new HBMEntityDropEntry("hunter_chopper_scrap", "com.hbm.entity.mob.EntityHunterChopper", "Hunter Chopper", "com.hbm.items.ModItems", "combine_scrap", 1, 8, "100%", "Manual destruction reward logic from EntityHunterChopper.dropItems; not a standard mob drop.", HBMManualData.VariantGate.SHARED, "EntityHunterChopper.dropItems: combine_scrap, rand.nextInt(8)+1"));
        e.add(new HBMEntityDropEntry("hunter_chopper_plate", "com.hbm.entity.mob.EntityHunterChopper", "Hunter Chopper", "com.hbm.items.ModItems", "plate_combine_steel", 1, 5, "100%", "Manual destruction reward logic from EntityHunterChopper.dropItems; not a standard mob drop.", HBMManualData.VariantGate.SHARED, "EntityHunterChopper.dropItems: plate_combine_steel, rand.nextInt(5)+1"));
        e.add(new HBMEntityDropEntry("plastic_bag", "com.hbm.entity.mob.EntityPlasticBag", "Plastic Bag", "com.hbm.items.ModItems", "plastic_bag", 1, 1, "100%", "Ambient mob death drop when entity exists.", HBMManualData.VariantGate.SHARED, "EntityPlasticBag.dropItem(plastic_bag, 1)"));
        return e;
    }

    public Result register(ResourceEntryRegistry reg, HBMDetector det) {
        Result r = new Result();
        for (HBMEntityDropEntry d : entries()) {
            if (!HBMManualEntryResolver.applies(d.variantGate, det)) continue;
            // A row with null or empty rate text is counted and listed before any reflection is
            // done, so it never reaches the registry.
            if (d.chanceText == null || d.chanceText.length() == 0) {
                r.skippedMissingEvidence++;
                r.skipped.add("entity drop missing rate evidence: " + d.id);
                continue;
            }
            // Both lookups run before the null test. A row missing both its entity and its item
            // therefore records two skip reasons, not one.
            Class<?> c = HBMManualEntryResolver.entity(d.entityClassName, r.skipped, d.id);
            ItemStack s = HBMManualEntryResolver.stack(d.itemOwner, d.itemField, r.skipped, d.id);
            // If either lookup fails, the row is dropped. The resolver has already listed the
            // reason.
            if (c == null || s == null) continue;
            List<InformationLine> l = new ArrayList<>();
            l.add(new InformationLine("Entity", d.entityDisplayName));
            // This line shows the resolved stack's display name rather than the field name.
            l.add(new InformationLine("Drop", s.func_82833_r()));
            // The same isManualReward test also picks the category below, so this line and the
            // heading agree.
            l.add(new InformationLine("Reward logic", isManualReward(d) ? "Manual boss/destruction reward logic (not a standard mob drop)" : "Standard entity drop logic"));
            l.add(new InformationLine("Chance/rate", d.chanceText));
            // Equal bounds print one number and unequal bounds print a range. Bounds 1 and 1 give
            // "1", and bounds 2 and 4 give "2-4".
            l.add(new InformationLine("Quantity", d.minAmount == d.maxAmount ? String.valueOf(d.minAmount) : d.minAmount + "-" + d.maxAmount));
            // The condition line is optional. When the text is null no line is added, and
            // isManualReward returns false for that row.
            if (d.conditionText != null) l.add(new InformationLine("Condition", d.conditionText));
            ResourceEntry.Builder b = ResourceEntry.builder()
                .target(s)
                .source("hbm:manual_entity_drop:" + d.id)
                .displayName(d.entityDisplayName + " reward")
                .entityClass(c)
                .category(isManualReward(d) ? "Manual boss/destruction rewards" : "Entity drops", l);
            // With debug logging on, the row's evidence text is shown in an extra Debug Info
            // category.
            if (NEIResourcesConfig.debugLogging) {
                List<InformationLine> dbg = new ArrayList<>();
                dbg.add(InformationLine.debug("evidence", d.evidence));
                b.category("Debug Info", dbg);
            }
            reg.register(b.build());
            r.loaded++;
            r.withChance++;
        }
        // Writes one summary line per call through the debug logger.
        NEIResourcesLog.debug("HBM manual entity drops loaded=" + r.loaded + ", withChance=" + r.withChance + ", skippedMissingEvidence=" + r.skippedMissingEvidence + ".");
        return r;
    }

    /**
     * This is a case-sensitive substring test. Condition text containing "Manual" anywhere marks a
     * boss or destruction reward. A null row or null text counts as a standard drop.
     */
    private static boolean isManualReward(HBMEntityDropEntry d) {
        return d != null && d.conditionText != null && d.conditionText.indexOf("Manual") >= 0;
    }
}
