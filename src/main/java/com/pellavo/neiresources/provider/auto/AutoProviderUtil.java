/*
 * Shared helpers for the auto providers: a validity test for item stacks, display naming with a
 * fallback, same-item comparison on item and meta, a capped and deduplicated stack list, and a
 * capped comma-separated join. Each stack helper runs its input through isValid first, so null or
 * empty stacks never reach the naming or comparison code.
 */
package com.pellavo.neiresources.provider.auto;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

final class AutoProviderUtil {
    static final int MAX_RELATED_STACKS = 18;

    private AutoProviderUtil() {
    }

    /**
     * A stack counts only when the stack and its item are both present and the count field is
     * above zero, so a zero or negative count fails.
     */
    static boolean isValid(ItemStack stack) {
        return stack != null && stack.func_77973_b() != null && stack.field_77994_a > 0;
    }

    static String name(ItemStack stack) {
        if (!isValid(stack)) {
            return "Unknown";
        }
        // If the display-name call throws anything, the item's own name lookup for this stack is
        // returned instead.
        try {
            return stack.func_82833_r();
        } catch (Throwable ignored) {
            return stack.func_77973_b().func_77667_c(stack);
        }
    }

    /**
     * Compares item identity and meta only, so stack sizes and any tag data are ignored; an
     * invalid stack on either side gives false.
     */
    static boolean sameItem(ItemStack a, ItemStack b) {
        return isValid(a) && isValid(b)
                && a.func_77973_b() == b.func_77973_b()
                && a.func_77960_j() == b.func_77960_j();
    }

    /**
     * Keeps input order and skips invalid stacks and later duplicates by sameItem. The size check
     * runs after each add, so a max of zero or less still returns one stack.
     */
    static List<ItemStack> limited(List<ItemStack> stacks, int max) {
        List<ItemStack> out = new ArrayList<ItemStack>();
        if (stacks == null) {
            return out;
        }
        for (ItemStack s : stacks) {
            if (!isValid(s) || contains(out, s)) {
                continue;
            }
            out.add(s.func_77946_l());
            if (out.size() >= max) {
                break;
            }
        }
        return out;
    }

    static boolean contains(List<ItemStack> stacks, ItemStack stack) {
        for (ItemStack s : stacks) {
            if (sameItem(s, stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins at most max values and marks any overflow, e.g. five names with max 3 give "a, b, c,
     * ...".
     */
    static String join(List<String> values, int max) {
        StringBuilder b = new StringBuilder();
        int count = Math.min(values.size(), max);
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                b.append(", ");
            }
            b.append(values.get(i));
        }
        if (values.size() > max) {
            b.append(", ...");
        }
        return b.toString();
    }
}
