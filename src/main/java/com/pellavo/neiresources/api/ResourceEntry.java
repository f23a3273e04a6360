package com.pellavo.neiresources.api;

import com.pellavo.neiresources.api.info.InformationCategory;
import com.pellavo.neiresources.api.info.InformationLine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Stable API object that describes one item/block/entry in NEI Resources.
 *
 * Compatibility plugins and internal loaders can still add old flat text lines.
 * Those lines are automatically shown under the default "Overview" category.
 * They can also add proper category groups.
 */
public final class ResourceEntry {

    // The exact item/block this NEI Resources entry describes.
    private final ItemStack target;

    // Backward-compatible flat lines from older loaders/plugins.
    // If only these exist, they are shown as uncategorized general info.
    private final List<String> lines;

    // New optional category groups.
    // If none exist, these are generated from lines under "Overview".
    private final List<InformationCategory> categories;

    // Optional related items.
    private final List<ItemStack> relatedStacks;

    // Internal debug tag.
    // Useful when many automatic loaders all contribute information.
    private final String sourceId;

    // Human-facing display name.
    private final String displayName;

    // Optional entity class this entry refers to.
    private final Class<?> entityClass;

    /**
     * Calling build() without target(...) fails here with IllegalStateException. Every other field
     * may be left unset.
     */
    private ResourceEntry(final Builder builder) {
        if (builder.target == null) {
            throw new IllegalStateException("ResourceEntry target must not be null.");
        }

        this.target = builder.target.func_77946_l();
        // These are snapshot copies of the builder's lists, so later builder calls do not change a
        // built entry.
        this.lines = Collections.unmodifiableList(new ArrayList<String>(builder.lines));
        this.categories = Collections.unmodifiableList(new ArrayList<InformationCategory>(builder.categories));
        this.relatedStacks = copyStacks(builder.relatedStacks);
        this.sourceId = builder.sourceId;
        this.displayName = builder.displayName;
        this.entityClass = builder.entityClass;
    }

    public ItemStack getTarget() {
        // The stored stack goes through func_77946_l on the way in and again on the way out.
        return this.target.func_77946_l();
    }

    /**
     * This list is unmodifiable and is never empty-filled from categories; the upgrade runs only
     * the other way.
     */
    public List<String> getLines() {
        return this.lines;
    }

    public List<InformationCategory> getCategories() {
        // Explicit categories win outright: once any exist, flat lines are not shown through this
        // method at all.
        if (!this.categories.isEmpty()) {
            return this.categories;
        }

        // Automatic upgrade path:
        // Existing loaders can still call builder.line(...) and builder.lines(...).
        // Those will appear as the default Overview category.
        final List<InformationLine> overviewLines = new ArrayList<InformationLine>();

        for (final String line : this.lines) {
            // A null label becomes "" in InformationLine, so asText() renders the bare line text.
            overviewLines.add(new InformationLine(null, line));
        }

        // Neither lines nor categories gives an empty list, not an empty Overview category.
        if (overviewLines.isEmpty()) {
            return Collections.emptyList();
        }

        // The Overview category is rebuilt on every call when it comes from lines.
        return Collections.singletonList(new InformationCategory("Overview", overviewLines));
    }

    public List<ItemStack> getRelatedStacks() {
        // The result is a new unmodifiable list each call; callers cannot change the stored stacks
        // through it.
        return copyStacks(this.relatedStacks);
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public Class<?> getEntityClass() {
        return this.entityClass;
    }

    public static Builder builder() {
        return new Builder();
    }

    private static List<ItemStack> copyStacks(final Collection<ItemStack> stacks) {
        final List<ItemStack> copied = new ArrayList<ItemStack>();

        // Null stacks are dropped silently rather than kept as gaps.
        for (final ItemStack stack : stacks) {
            if (stack != null) {
                copied.add(stack.func_77946_l());
            }
        }

        return Collections.unmodifiableList(copied);
    }

    private static boolean isBlank(final String text) {
        return text == null || text.trim().length() == 0;
    }

    public static final class Builder {
        private ItemStack target;

        // Backward-compatible flat info lines.
        // These become the default category if no categories exist.
        private final List<String> lines = new ArrayList<String>();

        // Preferred structure.
        private final List<InformationCategory> categories = new ArrayList<InformationCategory>();

        private final List<ItemStack> relatedStacks = new ArrayList<ItemStack>();
        /**
         * A blank or null source keeps the previous value, so "unknown" survives unless a real id
         * is given.
         */
        private String sourceId = "unknown";
        /**
         * This stays null unless a non-blank name is given; a blank name never clears an earlier
         * one.
         */
        private String displayName;
        private Class<?> entityClass;

        private Builder() {
        }

        public Builder target(final ItemStack stack) {
            if (stack == null) {
                throw new IllegalArgumentException("ResourceEntry target must not be null.");
            }

            // Copy immediately so later changes to the caller's stack
            // do not change the resource entry.
            this.target = stack.func_77946_l();
            return this;
        }

        public Builder source(final String sourceId) {
            if (!isBlank(sourceId)) {
                this.sourceId = sourceId.trim();
            }
            return this;
        }

        public Builder displayName(final String displayName) {
            if (!isBlank(displayName)) {
                this.displayName = displayName.trim();
            }
            return this;
        }

        /**
         * Legacy line API.
         * These lines are automatically shown under Overview.
         */
        public Builder line(final String text) {
            // Blank lines are skipped and the rest are trimmed, so "  Ore  " is stored as "Ore".
            if (!isBlank(text)) {
                this.lines.add(text.trim());
            }
            return this;
        }

        /**
         * Legacy line API.
         * These lines are automatically shown under Overview.
         */
        public Builder lines(final Collection<String> lines) {
            // A null collection is ignored; null or blank elements are filtered by line(...).
            if (lines != null) {
                for (String line : lines) {
                    this.line(line);
                }
            }
            return this;
        }

        /**
         * Preferred category API.
         *
         * Example:
         *
         * category("Smelting", Arrays.asList(
         *         new InformationLine("Produces", "Iron Ingot"),
         *         new InformationLine("Experience", "0.7")
         * ));
         */
        public Builder category(final String name, final Collection<InformationLine> lines) {
            // A blank name becomes "Overview" and null lines become empty. An empty category is
            // dropped, not stored.
            final InformationCategory category = new InformationCategory(name, lines);
            if (!category.isEmpty()) {
                this.categories.add(category);
            }
            return this;
        }

        public Builder category(final InformationCategory category) {
            if (category != null && !category.isEmpty()) {
                this.categories.add(category);
            }
            return this;
        }

        public Builder related(final ItemStack stack) {
            if (stack != null) {
                this.relatedStacks.add(stack.func_77946_l());
            }
            return this;
        }

        public Builder related(final Collection<ItemStack> stacks) {
            if (stacks != null) {
                for (ItemStack stack : stacks) {
                    this.related(stack);
                }
            }
            return this;
        }

        public Builder entityClass(final Class<?> entityClass) {
            // Null is accepted and clears any earlier class.
            this.entityClass = entityClass;
            return this;
        }

        public ResourceEntry build() {
            return new ResourceEntry(this);
        }
    }
}
