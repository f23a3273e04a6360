/*
 * Maps item stacks to sets of alias strings so that different items can be recognized as belonging
 * together. register files an alias under a key of item id, metadata or WILDCARD_VALUE, and NBT
 * tag. aliasesFor merges the aliases of a stack's exact key and its wildcard key, sharesAlias
 * tests two stacks for a common alias, and stacksForAlias rebuilds stacks from the keys that hold
 * an alias. Every public method is synchronized on the instance that owns the shared map.
 */
package com.pellavo.neiresources.registry;

import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.oredict.OreDictionary;

public final class OreTargetAliasRegistry {

    public static final OreTargetAliasRegistry INSTANCE = new OreTargetAliasRegistry();

    /**
     * LinkedHashMap keeps first-registration order, which is also the order in which
     * stacksForAlias returns stacks.
     */
    private final Map<StackKey, Set<String>> aliasesByStack = new LinkedHashMap<>();

    private OreTargetAliasRegistry() {
    }

    public synchronized void clear() {
        aliasesByStack.clear();
    }

    public synchronized void register(String aliasKey, ItemStack stack) {
        register(aliasKey, stack, false);
    }

    public synchronized void register(String aliasKey, ItemStack stack, boolean wildcardMetadata) {
        // A blank alias or unresolved stack is silently ignored; aliases are stored trimmed, so "
        // oreIron " and "oreIron" are one alias.
        if (aliasKey == null || aliasKey.trim().length() == 0 || stack == null || stack.func_77973_b() == null) {
            return;
        }

        // With wildcardMetadata the key metadata is WILDCARD_VALUE whatever the stack carries.
        StackKey key = StackKey.of(stack, wildcardMetadata);
        Set<String> aliases = aliasesByStack.get(key);
        if (aliases == null) {
            aliases = new LinkedHashSet<String>();
            aliasesByStack.put(key, aliases);
        }
        String normalized = aliasKey.trim();
        // LinkedHashSet.add returns false for a repeat, so a duplicate registration changes
        // nothing and logs nothing.
        if (aliases.add(normalized)) {
            NEIResourcesLog.debug("Registered ore target alias key=" + normalized + " stack=" + key + ".");
        }
    }

    public synchronized Set<String> aliasesFor(ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) {
            return Collections.emptySet();
        }

        Set<String> out = new LinkedHashSet<String>();
        // The tag is part of both keys, so a tagged stack only finds aliases registered with an
        // equal tag; e.g. a wildcard alias registered for an untagged item is found by an untagged
        // query of metadata 3 through the second lookup.
        StackKey exact = StackKey.of(stack, false);
        addAll(out, aliasesByStack.get(exact));

        StackKey wildcard = StackKey.of(stack, true);
        addAll(out, aliasesByStack.get(wildcard));
        if (!out.isEmpty()) {
            NEIResourcesLog.debug("Ore target alias lookup stack=" + exact + " aliases=" + out + ".");
        }
        return Collections.unmodifiableSet(out);
    }

    /**
     * Synchronized locks are reentrant, so the nested aliasesFor calls do not block; either side
     * having no aliases returns false early.
     */
    public synchronized boolean sharesAlias(ItemStack left, ItemStack right) {
        Set<String> leftAliases = aliasesFor(left);
        if (leftAliases.isEmpty()) {
            return false;
        }

        Set<String> rightAliases = aliasesFor(right);
        if (rightAliases.isEmpty()) {
            return false;
        }

        for (String key : leftAliases) {
            if (rightAliases.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds a size-1 stack per matching key. Wildcard keys yield metadata WILDCARD_VALUE, and ids
     * with no item are skipped. A null alias matches nothing. The returned list is new and mutable.
     */
    public synchronized List<ItemStack> stacksForAlias(String alias) {
        List<ItemStack> stacks = new ArrayList<ItemStack>();
        for (Map.Entry<StackKey, Set<String>> entry : aliasesByStack.entrySet()) {
            if (!entry.getValue().contains(alias)) {
                continue;
            }

            StackKey key = entry.getKey();
            Item item = Item.func_150899_d(key.itemId);
            if (item == null) {
                continue;
            }

            ItemStack stack = new ItemStack(item, 1, key.metadata);
            if (key.tag != null) {
                stack.func_77982_d((NBTTagCompound) key.tag.func_74737_b());
            }
            stacks.add(stack);
        }
        return stacks;
    }

    private static void addAll(Set<String> target, Set<String> source) {
        if (source != null) {
            target.addAll(source);
        }
    }

    private static final class StackKey {

        private final int itemId;
        private final int metadata;
        private final NBTTagCompound tag;

        private StackKey(int itemId, int metadata, NBTTagCompound tag) {
            this.itemId = itemId;
            this.metadata = metadata;
            this.tag = tag == null ? null : (NBTTagCompound) tag.func_74737_b();
        }

        static StackKey of(ItemStack stack, boolean wildcardMetadata) {
            return new StackKey(Item.func_150891_b(stack.func_77973_b()), wildcardMetadata ? OreDictionary.WILDCARD_VALUE : stack.func_77960_j(), stack.func_77978_p());
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StackKey)) {
                return false;
            }
            StackKey that = (StackKey) other;
            // Tag equality delegates to NBTTagCompound.equals, and hashCode uses the tag's
            // hashCode, so equal keys hash alike.
            return itemId == that.itemId && metadata == that.metadata && (tag == null ? that.tag == null : tag.equals(that.tag));
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier combination of the same three fields that equals compares.
            int result = itemId;
            result = 31 * result + metadata;
            result = 31 * result + (tag == null ? 0 : tag.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Prints only id and metadata, so two keys differing only by tag log identically.
            return itemId + ":" + metadata;
        }
    }
}
