/*
 * Immutable per-mob drop summary: an entity class, a name, a list of drops, general notes and
 * debug notes. Each nested NormalizedMobDrop holds an item stack, a drop type, an amount range, an
 * optional chance and a looting flag. Lists passed in are copied into unmodifiable lists, and null
 * lists become empty. Item stacks are copied with func_77946_l both when stored and on each read,
 * so callers cannot alter a stored stack.
 */
package com.pellavo.neiresources.api.mob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

public final class NormalizedMobInfo {
    private final Class<?> entityClass;
    private final String name;
    private final List<NormalizedMobDrop> drops;
    private final List<String> notes;
    private final List<String> debugNotes;

    public NormalizedMobInfo(final Class<?> entityClass, final String name, final List<NormalizedMobDrop> drops, final List<String> notes, final List<String> debugNotes) {
        // Entity class and name are stored exactly as given and may be null.
        this.entityClass = entityClass;
        this.name = name;
        this.drops = drops == null ? Collections.<NormalizedMobDrop>emptyList() : Collections.unmodifiableList(new ArrayList<NormalizedMobDrop>(drops));
        this.notes = notes == null ? Collections.<String>emptyList() : Collections.unmodifiableList(new ArrayList<String>(notes));
        this.debugNotes = debugNotes == null ? Collections.<String>emptyList() : Collections.unmodifiableList(new ArrayList<String>(debugNotes));
    }

    public Class<?> getEntityClass() { return this.entityClass; }
    public String getName() { return this.name; }
    public List<NormalizedMobDrop> getDrops() { return this.drops; }
    public List<String> getNotes() { return this.notes; }
    public List<String> getDebugNotes() { return this.debugNotes; }

    public static final class NormalizedMobDrop {
        /**
         * NormalizedMobInfoRegistry maps the source's type text onto these; text containing
         * "conditional" becomes ADDITIONAL.
         */
        public enum Type { NORMAL, RARE, EQUIPMENT, ADDITIONAL }

        private final ItemStack stack;
        private final Type type;
        private final int minAmount;
        private final int maxAmount;
        /**
         * Chance in basis points, that is percent times 100, so 2.5% is stored as 250. Null means
         * no chance could be read.
         */
        private final Integer chanceBasisPoints;
        private final boolean looting;
        private final List<String> notes;

        public NormalizedMobDrop(final ItemStack stack, final Type type, final int minAmount, final int maxAmount, final Integer chanceBasisPoints, final boolean looting, final List<String> notes) {
            // A null stack is allowed and stays null; otherwise a private copy is kept.
            this.stack = stack == null ? null : stack.func_77946_l();
            // A null type defaults to NORMAL.
            this.type = type == null ? Type.NORMAL : type;
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
            this.chanceBasisPoints = chanceBasisPoints;
            this.looting = looting;
            this.notes = notes == null ? Collections.<String>emptyList() : Collections.unmodifiableList(new ArrayList<String>(notes));
        }

        /**
         * Returns a fresh copy each time, or null when no stack was given.
         */
        public ItemStack getStack() { return this.stack == null ? null : this.stack.func_77946_l(); }
        public Type getType() { return this.type; }
        public int getMinAmount() { return this.minAmount; }
        public int getMaxAmount() { return this.maxAmount; }
        public Integer getChanceBasisPoints() { return this.chanceBasisPoints; }
        public boolean isLooting() { return this.looting; }
        public List<String> getNotes() { return this.notes; }
    }
}
