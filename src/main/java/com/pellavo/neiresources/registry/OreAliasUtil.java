package com.pellavo.neiresources.registry;

import net.minecraft.item.ItemStack;

/**
 * Builds the "ore:<material>" alias keys that tie a material's forms together, and puts stacks into
 * those alias groups.
 */
public final class OreAliasUtil {
    private static final String ORE_PREFIX = "ore";

    private OreAliasUtil() {
    }

    /**
     * Drops the leading "ore" and turns the camel-case rest into lower-case words joined by
     * underscores: "oreIron" gives "ore:iron" and "oreNetherQuartz" gives "ore:nether_quartz".
     */
    public static String aliasFromOreName(String oreName) {
        String material = oreName.startsWith(ORE_PREFIX) ? oreName.substring(ORE_PREFIX.length()) : oreName;
        return "ore:" + material.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    /**
     * Returns 1 when the stack joined the alias group and 0 when it was already in it or cannot be
     * used (a null stack or item, or a blank alias).
     */
    public static int registerOreAliasGroup(String alias, ItemStack stack, boolean wildcardMetadata) {
        if (alias == null || alias.trim().length() == 0 || stack == null || stack.func_77973_b() == null) {
            return 0;
        }
        if (OreTargetAliasRegistry.INSTANCE.aliasesFor(stack).contains(alias.trim())) {
            return 0;
        }
        OreTargetAliasRegistry.INSTANCE.register(alias, stack, wildcardMetadata);
        return 1;
    }
}
