/*
 * Immutable record of one entity's measured attributes plus a nested gameplay profile, built in
 * two stages. Code in this package fills a Builder, and optionally a BuilderProfile, with values
 * and then calls build, which copies them into final fields. Boxed Float, Double and Boolean
 * fields let an unset value stay null instead of defaulting to zero or false. Every set is copied
 * into an insertion-ordered LinkedHashSet and wrapped unmodifiable, so later builder changes do
 * not reach a built record and readers cannot mutate it.
 */
package com.pellavo.neiresources.compat.lotr;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * LOTR implementation detail extracted from an entity class.
 */
public final class LOTREntityInfo {
	/**
	 * Fixed when the Builder is created. The registry keys its main map on it, so two records with
	 * the same name leave only the later one there.
	 */
	private final String internalName;
	private final String displayName;
	/**
	 * May be null; the registry skips null ids when it builds its id index.
	 */
	private final String entityId;
	/**
	 * Also a registry key. Its class name is the key the registry uses to look up gameplay
	 * profiles.
	 */
	private final Class<?> entityClass;

	private final String creatureClassification;

	/**
	 * Boxed so that an unset dimension stays null instead of reading as 0.
	 */
	private final Float width;
	private final Float height;
	private final Float eyeHeight;

	/**
	 * Boxed attribute values that are null when the builder never set them.
	 */
	private final Double maximumHealth;
	private final Double movementSpeed;
	private final Double attackDamage;
	private final Double followRange;
	private final Double armorValue;
	private final Double knockbackResistance;

	/**
	 * Three-state flags: null when unset, otherwise true or false. Callers must null-check before
	 * unboxing, or they get a NullPointerException.
	 */
	private final Boolean fireImmune;
	private final Boolean boss;
	private final Boolean despawnsNaturally;
	private final Boolean persistent;
	private final Boolean tameable;
	private final Boolean rideable;
	private final Boolean rangedCombat;
	private final Boolean meleeCombat;
	private final Boolean flying;
	private final Boolean swimming;

	/**
	 * Keeps first-insertion order, drops duplicates and is read-only.
	 */
	private final Set<String> detectedTraits;
	private final GameplayProfile gameplayProfile;

	/**
	 * The traits set is copied before it is wrapped, so later trait calls on the same builder
	 * leave this record unchanged.
	 */
	private LOTREntityInfo(Builder builder) {
		this.internalName = builder.internalName;
		this.displayName = builder.displayName;
		this.entityId = builder.entityId;
		this.entityClass = builder.entityClass;
		this.creatureClassification = builder.creatureClassification;
		this.width = builder.width;
		this.height = builder.height;
		this.eyeHeight = builder.eyeHeight;
		this.maximumHealth = builder.maximumHealth;
		this.movementSpeed = builder.movementSpeed;
		this.attackDamage = builder.attackDamage;
		this.followRange = builder.followRange;
		this.armorValue = builder.armorValue;
		this.knockbackResistance = builder.knockbackResistance;
		this.fireImmune = builder.fireImmune;
		this.boss = builder.boss;
		this.despawnsNaturally = builder.despawnsNaturally;
		this.persistent = builder.persistent;
		this.tameable = builder.tameable;
		this.rideable = builder.rideable;
		this.rangedCombat = builder.rangedCombat;
		this.meleeCombat = builder.meleeCombat;
		this.flying = builder.flying;
		this.swimming = builder.swimming;
		this.detectedTraits = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.detectedTraits));
		// A null profile becomes the shared EMPTY instance, so getGameplayProfile never returns
		// null.
		this.gameplayProfile = builder.gameplayProfile == null ? GameplayProfile.EMPTY : builder.gameplayProfile;
	}

	public String getInternalName() {
		return internalName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getEntityId() {
		return entityId;
	}

	public Class<?> getEntityClass() {
		return entityClass;
	}

	public String getCreatureClassification() {
		return creatureClassification;
	}

	public Float getWidth() {
		return width;
	}

	public Float getHeight() {
		return height;
	}

	public Float getEyeHeight() {
		return eyeHeight;
	}

	public Double getMaximumHealth() {
		return maximumHealth;
	}

	public Double getMovementSpeed() {
		return movementSpeed;
	}

	public Double getAttackDamage() {
		return attackDamage;
	}

	public Double getFollowRange() {
		return followRange;
	}

	public Double getArmorValue() {
		return armorValue;
	}

	public Double getKnockbackResistance() {
		return knockbackResistance;
	}

	public Boolean isFireImmune() {
		return fireImmune;
	}

	public Boolean isBoss() {
		return boss;
	}

	public Boolean getDespawnsNaturally() {
		return despawnsNaturally;
	}

	public Boolean isPersistent() {
		return persistent;
	}

	public Boolean isTameable() {
		return tameable;
	}

	public Boolean isRideable() {
		return rideable;
	}

	public Boolean usesRangedCombat() {
		return rangedCombat;
	}

	public Boolean usesMeleeCombat() {
		return meleeCombat;
	}

	public Boolean flies() {
		return flying;
	}

	public Boolean swims() {
		return swimming;
	}

	/**
	 * Returns the read-only view; calling add or remove on it throws
	 * UnsupportedOperationException.
	 */
	public Set<String> getDetectedTraits() {
		return detectedTraits;
	}

	public GameplayProfile getGameplayProfile() {
		return gameplayProfile;
	}

	/**
	 * internalName and entityClass are fixed here and have no setters on the builder.
	 */
	static Builder builder(String internalName, Class<?> entityClass) {
		return new Builder(internalName, entityClass);
	}

	/**
	 * Immutable spawn, faction, combat, drop and structure details for one entity. Every set is a
	 * read-only, insertion-ordered copy, and the Integer and String fields may be null.
	 */
	public static final class GameplayProfile {
		/**
		 * Built from a fresh BuilderProfile, so every set is empty and every scalar is null. One
		 * instance is shared by all records that lack a profile.
		 */
		public static final GameplayProfile EMPTY = new GameplayProfile(new BuilderProfile());

		private final Set<String> spawnBiomes;
		private final Set<String> spawnRegions;
		private final Set<String> spawnRules;
		private final Integer spawnWeight;
		private final Integer minGroupSize;
		private final Integer maxGroupSize;
		private final String creatureType;

		private final Set<String> faction;
		private final String alignmentSide;
		private final String alignmentRequirement;
		private final Set<String> combat;
		private final Set<String> drops;
		private final Set<String> npcFeatures;
		private final Set<String> structures;
		private final Set<String> notes;

		/**
		 * Stores copies of the builder's sets, not the sets themselves, so a BuilderProfile can
		 * keep being filled after build without changing profiles already built.
		 */
		private GameplayProfile(BuilderProfile b) {
			this.spawnBiomes = immutable(b.spawnBiomes);
			this.spawnRegions = immutable(b.spawnRegions);
			this.spawnRules = immutable(b.spawnRules);
			this.faction = immutable(b.faction);
			this.combat = immutable(b.combat);
			this.drops = immutable(b.drops);
			this.npcFeatures = immutable(b.npcFeatures);
			this.structures = immutable(b.structures);
			this.notes = immutable(b.notes);
			this.spawnWeight = b.spawnWeight;
			this.minGroupSize = b.minGroupSize;
			this.maxGroupSize = b.maxGroupSize;
			this.creatureType = b.creatureType;
			this.alignmentSide = b.alignmentSide;
			this.alignmentRequirement = b.alignmentRequirement;
		}

		/**
		 * Copy, then wrap: an unmodifiable wrapper alone would still show later changes made to
		 * the source set.
		 */
		private static Set<String> immutable(Set<String> values) {
			return Collections.unmodifiableSet(new LinkedHashSet<String>(values));
		}

		public Set<String> getSpawnBiomes() {
			return spawnBiomes;
		}

		public Set<String> getSpawnRegions() {
			return spawnRegions;
		}

		public Set<String> getSpawnRules() {
			return spawnRules;
		}

		public Integer getSpawnWeight() {
			return spawnWeight;
		}

		public Integer getMinGroupSize() {
			return minGroupSize;
		}

		public Integer getMaxGroupSize() {
			return maxGroupSize;
		}

		public String getCreatureType() {
			return creatureType;
		}

		public Set<String> getFaction() {
			return faction;
		}

		public String getAlignmentSide() {
			return alignmentSide;
		}

		public String getAlignmentRequirement() {
			return alignmentRequirement;
		}

		public Set<String> getCombat() {
			return combat;
		}

		public Set<String> getDrops() {
			return drops;
		}

		public Set<String> getNpcFeatures() {
			return npcFeatures;
		}

		public Set<String> getStructures() {
			return structures;
		}

		public Set<String> getNotes() {
			return notes;
		}
	}

	/**
	 * Mutable, fluent collector for a GameplayProfile. Set-valued calls accumulate entries and
	 * ignore repeats, while scalar calls overwrite the previous value.
	 */
	static final class BuilderProfile {
		private final Set<String> spawnBiomes = new LinkedHashSet<String>();
		private final Set<String> spawnRegions = new LinkedHashSet<String>();
		private final Set<String> spawnRules = new LinkedHashSet<String>();
		private final Set<String> faction = new LinkedHashSet<String>();
		private final Set<String> combat = new LinkedHashSet<String>();
		private final Set<String> drops = new LinkedHashSet<String>();
		private final Set<String> npcFeatures = new LinkedHashSet<String>();
		private final Set<String> structures = new LinkedHashSet<String>();
		private final Set<String> notes = new LinkedHashSet<String>();
		private Integer spawnWeight;
		private Integer minGroupSize;
		private Integer maxGroupSize;
		private String creatureType;
		private String alignmentSide;
		private String alignmentRequirement;

		/**
		 * Example: spawnBiome("a"), spawnBiome(null), spawnBiome("b"), spawnBiome("a") leaves
		 * spawnBiomes holding "a" then "b".
		 */
		BuilderProfile spawnBiome(String v) { add(spawnBiomes, v); return this; }
		BuilderProfile spawnRegion(String v) { add(spawnRegions, v); return this; }
		BuilderProfile spawnRule(String v) { add(spawnRules, v); return this; }
		/**
		 * Scalar setters accept null, which clears any value set earlier. The min and max group
		 * sizes are stored exactly as given.
		 */
		BuilderProfile spawnWeight(Integer v) { this.spawnWeight = v; return this; }
		BuilderProfile minGroupSize(Integer v) { this.minGroupSize = v; return this; }
		BuilderProfile maxGroupSize(Integer v) { this.maxGroupSize = v; return this; }
		BuilderProfile creatureType(String v) { this.creatureType = v; return this; }
		BuilderProfile faction(String v) { add(faction, v); return this; }
		BuilderProfile alignmentSide(String v) { this.alignmentSide = v; return this; }
		BuilderProfile alignmentRequirement(String v) { this.alignmentRequirement = v; return this; }
		BuilderProfile combat(String v) { add(combat, v); return this; }
		BuilderProfile drop(String v) { add(drops, v); return this; }
		BuilderProfile npcFeature(String v) { add(npcFeatures, v); return this; }
		BuilderProfile structure(String v) { add(structures, v); return this; }
		BuilderProfile note(String v) { add(notes, v); return this; }
		/**
		 * Can be called repeatedly; each call snapshots the current contents into a separate
		 * profile.
		 */
		GameplayProfile build() { return new GameplayProfile(this); }

		/**
		 * Skips null and zero-length values. Whitespace-only strings are kept, because only the
		 * length is tested.
		 */
		private void add(Set<String> bucket, String value) {
			if (value != null && value.length() > 0) {
				bucket.add(value);
			}
		}
	}

	/**
	 * Fluent builder for LOTREntityInfo. Every setter overwrites the field and returns this, and
	 * each build call yields an independent record with its own copy of the traits.
	 */
	static final class Builder {
		private final String internalName;
		private final Class<?> entityClass;
		private String displayName;
		private String entityId;
		private String creatureClassification;
		private Float width;
		private Float height;
		private Float eyeHeight;
		private Double maximumHealth;
		private Double movementSpeed;
		private Double attackDamage;
		private Double followRange;
		private Double armorValue;
		private Double knockbackResistance;
		private Boolean fireImmune;
		private Boolean boss;
		private Boolean despawnsNaturally;
		private Boolean persistent;
		private Boolean tameable;
		private Boolean rideable;
		private Boolean rangedCombat;
		private Boolean meleeCombat;
		private Boolean flying;
		private Boolean swimming;
		private final Set<String> detectedTraits = new LinkedHashSet<String>();
		private GameplayProfile gameplayProfile;

		private Builder(String internalName, Class<?> entityClass) {
			this.internalName = internalName;
			this.entityClass = entityClass;
		}

		Builder displayName(String value) { this.displayName = value; return this; }
		Builder entityId(String value) { this.entityId = value; return this; }
		Builder creatureClassification(String value) { this.creatureClassification = value; return this; }
		Builder width(Float value) { this.width = value; return this; }
		Builder height(Float value) { this.height = value; return this; }
		Builder eyeHeight(Float value) { this.eyeHeight = value; return this; }
		Builder maximumHealth(Double value) { this.maximumHealth = value; return this; }
		Builder movementSpeed(Double value) { this.movementSpeed = value; return this; }
		Builder attackDamage(Double value) { this.attackDamage = value; return this; }
		Builder followRange(Double value) { this.followRange = value; return this; }
		Builder armorValue(Double value) { this.armorValue = value; return this; }
		Builder knockbackResistance(Double value) { this.knockbackResistance = value; return this; }
		Builder fireImmune(Boolean value) { this.fireImmune = value; return this; }
		Builder boss(Boolean value) { this.boss = value; return this; }
		Builder despawnsNaturally(Boolean value) { this.despawnsNaturally = value; return this; }
		Builder persistent(Boolean value) { this.persistent = value; return this; }
		Builder tameable(Boolean value) { this.tameable = value; return this; }
		Builder rideable(Boolean value) { this.rideable = value; return this; }
		Builder rangedCombat(Boolean value) { this.rangedCombat = value; return this; }
		Builder meleeCombat(Boolean value) { this.meleeCombat = value; return this; }
		Builder flying(Boolean value) { this.flying = value; return this; }
		Builder swimming(Boolean value) { this.swimming = value; return this; }
		/**
		 * Unlike BuilderProfile.add, this keeps empty strings and skips only null.
		 */
		Builder trait(String value) { if (value != null) { detectedTraits.add(value); } return this; }
		/**
		 * Passing null here, or never calling it, gives the built record GameplayProfile.EMPTY.
		 */
		Builder gameplayProfile(GameplayProfile value) { this.gameplayProfile = value; return this; }
		LOTREntityInfo build() { return new LOTREntityInfo(this); }
	}
}
