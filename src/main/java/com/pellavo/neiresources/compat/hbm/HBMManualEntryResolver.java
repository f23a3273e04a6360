/*
 * Reflection and gating helpers for the HBM manual tables, used by each register() in this
 * package. stack() and entity() turn class and field names into live objects. On failure they
 * return null after adding "id: reason" to the caller's skipped list and to the debug log, so
 * callers only need a null check. applies() maps a row's VariantGate onto the HBMDetector state.
 */
package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.util.NEIResourcesLog;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class HBMManualEntryResolver {

    private HBMManualEntryResolver() {}

    public static ItemStack stack(String owner, String field, List<String> skipped, String id) {
        try {
            // Any Throwable becomes a "missing" skip. That covers class-loading errors and a field
            // that is absent or not public, since getField sees public fields only.
            Class<?> c = Class.forName(owner);
            Field f = c.getField(field);
            Object o = f.get(null);
            if (o instanceof Item) {
                return new ItemStack((Item) o);
            }
            // A null field value matches neither type and falls through to the "not an item/block"
            // skip.
            if (o instanceof Block) {
                return new ItemStack((Block) o);
            }
            skip(skipped, id, owner + "." + field + " was not an item/block");
        } catch (Throwable t) {
            skip(skipped, id, "missing " + owner + "." + field);
        }
        return null;
    }

    public static Class<?> entity(String className, List<String> skipped, String id) {
        try {
            return Class.forName(className);
        } catch (Throwable t) {
            skip(skipped, id, "missing entity " + className);
            return null;
        }
    }

    public static boolean applies(HBMManualData.VariantGate gate, HBMDetector d) {
        if (gate == HBMManualData.VariantGate.SHARED) return true;
        if (gate == HBMManualData.VariantGate.STANDARD_NTM) return d.variant == HBMVariant.STANDARD_NTM;
        if (gate == HBMManualData.VariantGate.RTM) return d.variant == HBMVariant.RTM;
        // NTMSPACE is tested on its own flag, not on the variant, so it can pass alongside any
        // variant.
        if (gate == HBMManualData.VariantGate.NTMSPACE) return d.ntmSpaceFound;
        return false;
    }

    private static void skip(List<String> skipped, String id, String why) {
        String s = id + ": " + why;
        skipped.add(s);
        NEIResourcesLog.debug("Skipped HBM manual entry " + s);
    }
}
