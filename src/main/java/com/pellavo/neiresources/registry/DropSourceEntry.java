/*
 * Immutable record of one mob drop: the dropped item, mob name, source id, drop type, chance text,
 * amount range, several note strings and an optional entity class. Values are set only through the
 * nested Builder, whose string setters trim their input and ignore null or blank values, leaving
 * defaults or nulls in place. build passes the builder to the private constructor, which refuses a
 * missing item. The item stack passes through func_77946_l when the builder takes it, when the
 * entry is constructed and on every getDroppedItem call.
 */
package com.pellavo.neiresources.registry;

import net.minecraft.item.ItemStack;

public final class DropSourceEntry {

    private final ItemStack droppedItem;
    private final String sourceMobName;
    private final String sourceId;
    private final String dropType;
    /**
     * Null means no chance was set; DropSourceRegistry counts such entries as unknown chance and
     * omits the Chance line for them.
     */
    private final String chanceWithoutLooting;

    private final String conditionalNotes;
    private final String lootingNotes;
    private final String rareDropNotes;
    private final String equipmentDropNotes;
    /**
     * Both stay null unless amount was called; the registry prints an Amount line only when
     * minAmount is non-null.
     */
    private final Integer minAmount;
    private final Integer maxAmount;
    private final Class<?> entityClass;

    private DropSourceEntry(Builder builder) {
        // The item check is deferred to build time, so Builder accepts a null item and the failure
        // appears only here as IllegalStateException.
        if (builder.droppedItem == null) {
            throw new IllegalStateException("Drop source item must not be null.");
        }
        this.droppedItem = builder.droppedItem.func_77946_l();
        this.sourceMobName = builder.sourceMobName;
        this.sourceId = builder.sourceId;
        this.dropType = builder.dropType;
        this.chanceWithoutLooting = builder.chanceWithoutLooting;
        this.minAmount = builder.minAmount;
        this.maxAmount = builder.maxAmount;
        this.conditionalNotes = builder.conditionalNotes;
        this.lootingNotes = builder.lootingNotes;
        this.rareDropNotes = builder.rareDropNotes;
        this.equipmentDropNotes = builder.equipmentDropNotes;
        this.entityClass = builder.entityClass;
    }

    public ItemStack getDroppedItem() {
        return droppedItem.func_77946_l();
    }

    public String getSourceMobName() {
        return sourceMobName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getDropType() {
        return dropType;
    }

    public String getChanceWithoutLooting() {
        return chanceWithoutLooting;
    }

    public Integer getMinAmount() {
        return minAmount;
    }

    public Integer getMaxAmount() {
        return maxAmount;
    }

    public String getConditionalNotes() {
        return conditionalNotes;
    }

    public String getLootingNotes() {
        return lootingNotes;
    }

    public String getRareDropNotes() {
        return rareDropNotes;
    }

    public String getEquipmentDropNotes() {
        return equipmentDropNotes;
    }

    public Class<?> getEntityClass() {
        return entityClass;
    }

    public static Builder builder(ItemStack item) {
        return new Builder(item);
    }

    public static final class Builder {

        private final ItemStack droppedItem;
        /**
         * These three defaults stand whenever the matching setter gets null, empty or
         * whitespace-only text; e.g. mob("  ") keeps "Unknown mob".
         */
        private String sourceMobName = "Unknown mob";
        private String sourceId = "unknown";
        private String dropType = "Drop";
        /**
         * The remaining fields stay null unless set, unlike the three defaulted ones above.
         */
        private String chanceWithoutLooting;
        private String conditionalNotes;
        private String lootingNotes;
        private String rareDropNotes;
        private String equipmentDropNotes;
        private Integer minAmount;
        private Integer maxAmount;
        private Class<?> entityClass;

        private Builder(ItemStack item) {
            this.droppedItem = item == null ? null : item.func_77946_l();
        }

        public Builder mob(String value) {
            if (ok(value)) {
                sourceMobName = value.trim();
            }
            return this;
        }

        public Builder source(String value) {
            if (ok(value)) {
                sourceId = value.trim();
            }
            return this;
        }

        public Builder type(String value) {
            if (ok(value)) {
                dropType = value.trim();
            }
            return this;
        }

        public Builder chance(String value) {
            if (ok(value)) {
                chanceWithoutLooting = value.trim();
            }
            return this;
        }

        /**
         * Values are stored as given; the registry renders equal values as one number, e.g.
         * amount(1, 1) as "1" and amount(0, 2) as "0-2".
         */
        public Builder amount(int min, int max) {
            minAmount = min;
            maxAmount = max;
            return this;
        }

        public Builder condition(String value) {
            if (ok(value)) {
                conditionalNotes = value.trim();
            }
            return this;
        }

        public Builder looting(String value) {
            if (ok(value)) {
                lootingNotes = value.trim();
            }
            return this;
        }

        public Builder rare(String value) {
            if (ok(value)) {
                rareDropNotes = value.trim();
            }
            return this;
        }

        public Builder equipment(String value) {
            if (ok(value)) {
                equipmentDropNotes = value.trim();
            }
            return this;
        }

        /**
         * Unlike the string setters, null is accepted here and clears any class set earlier.
         */
        public Builder entityClass(Class<?> value) {
            this.entityClass = value;
            return this;
        }

        public DropSourceEntry build() {
            return new DropSourceEntry(this);
        }

        /**
         * Blank test used by every string setter: null and whitespace-only strings fail, while " x
         * " passes and is stored as "x".
         */
        private static boolean ok(String value) {
            return value != null && value.trim().length() > 0;
        }
    }
}
