/*
 * Builds one entry for each distinct stack listed under an ore dictionary name that starts with a
 * known material prefix. The scan fills three maps: names per stack key, a sample stack per key,
 * and the stack list per name. The second loop turns each stack key into an entry listing its
 * names and the other members of those names. As a side step it registers an ore alias pointing at
 * each stack whose material also has an "ore" name.
 */
package com.pellavo.neiresources.provider.auto;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.introspection.OreDictionaryScanner;
import com.pellavo.neiresources.introspection.RegistryIntrospectionService;
import com.pellavo.neiresources.provider.ResourceEntryProvider;
import com.pellavo.neiresources.registry.OreAliasUtil;
import com.pellavo.neiresources.registry.OreTargetAliasRegistry;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class OreResourceAutoProvider implements ResourceEntryProvider {
    /**
     * Order matters because the first startsWith match wins: "crushed" alone would turn
     * "crushedPurifiedIron" into "PurifiedIron", so the longer prefixes come first, and
     * "dustSmall" precedes "dust".
     */
    private static final String[] PREFIXES = { "crushedPurified", "crushedCentrifuged", "crushed", "dustSmall",
            "dustTiny", "ore", "ingot", "dust", "gem", "nugget", "block", "crystal", "shard" };

    @Override
    public void registerEntries(ResourceEntryRegistry registry) {
        Map<String, List<String>> stackToNames = new HashMap<String, List<String>>();
        Map<String, ItemStack> stackSamples = new HashMap<String, ItemStack>();
        Map<String, List<ItemStack>> nameToStacks = new HashMap<String, List<ItemStack>>();
        for (OreDictionaryScanner.OreDictionaryEntry e : RegistryIntrospectionService.INSTANCE
                .getOreDictionaryEntries()) {
            if (!wanted(e.getName())) {
                continue;
            }
            // A later entry with the same name replaces the earlier stack list.
            nameToStacks.put(e.getName(), e.getStacks());
            for (ItemStack s : e.getStacks()) {
                if (AutoProviderUtil.isValid(s)) {
                    add(stackToNames, key(s), e.getName());
                    // The first valid stack seen for a key becomes the sample target; later stacks
                    // with that key only add names.
                    if (!stackSamples.containsKey(key(s))) {
                        stackSamples.put(key(s), s.func_77946_l());
                    }
                }
            }
        }
        int count = 0;
        for (Map.Entry<String, List<String>> entry : stackToNames.entrySet()) {
            ItemStack target = stackSamples.get(entry.getKey());
            if (!AutoProviderUtil.isValid(target)) {
                continue;
            }
            List<InformationLine> names = new ArrayList<InformationLine>();
            List<ItemStack> related = new ArrayList<ItemStack>();
            for (String name : entry.getValue()) {
                names.add(new InformationLine(null, name));
                // Members shared by several names appear once per name; sameItem ignores the third
                // key part, so members equal in item and meta are left out even when that part
                // differs.
                for (ItemStack member : nameToStacks.get(name)) {
                    if (!AutoProviderUtil.sameItem(target, member)) {
                        related.add(member);
                    }
                }
                // E.g. "ingotCopper" gives "Copper", and if "oreCopper" was scanned, the alias
                // from "oreCopper" is registered for this target, even when the target is itself
                // an ore stack.
                String suffix = materialSuffix(name);
                if (suffix != null && nameToStacks.containsKey("ore" + suffix)) {
                    OreTargetAliasRegistry.INSTANCE.register(OreAliasUtil.aliasFromOreName("ore" + suffix), target);
                }
            }
            ResourceEntry.Builder b = ResourceEntry.builder().target(target).source("auto:ore_dictionary")
                    .category("Ore Dictionary", names).related(related);
            registry.register(b.build());
            count++;
        }
        NEIResourcesLog
                .info("Ore dictionary auto provider registered " + count + " entries.");
    }

    private static boolean wanted(String n) {
        return materialSuffix(n) != null;
    }

    /**
     * Returns the text after the first matching prefix, but only when it is non-empty and starts
     * with an upper-case letter, so "ore" alone or "oreberry" give null.
     */
    private static String materialSuffix(String n) {
        if (n != null) {
            for (String p : PREFIXES) {
                if (n.startsWith(p) && n.length() > p.length()
                        && Character.isUpperCase(n.charAt(p.length()))) {
                    return n.substring(p.length());
                }
            }
        }
        return null;
    }

    /**
     * Unlike the block drop key, a third part from func_77978_p is appended, so stacks equal in
     * item and meta but differing there get separate entries.
     */
    private static String key(ItemStack s) {
        return Item.func_150891_b(s.func_77973_b()) + ":" + s.func_77960_j() + ":" + s.func_77978_p();
    }

    /**
     * Keeps each name once per key, in first-seen order.
     */
    private static void add(Map<String, List<String>> m, String k, String v) {
        List<String> l = m.get(k);
        if (l == null) {
            l = new ArrayList<String>();
            m.put(k, l);
        }
        if (!l.contains(v)) {
            l.add(v);
        }
    }
}
