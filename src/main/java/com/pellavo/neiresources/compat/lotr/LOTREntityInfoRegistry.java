/*
 * Lazily built, synchronized cache of LOTREntityInfo records. The first public lookup runs
 * LOTREntityInfoScanner and indexes its results by internal name, entity id and class into
 * unmodifiable maps, which later calls reuse until resetForTests clears them. Gameplay profiles
 * are not stored here; they are fetched from LOTRGameplayInfoScanner by class name. Hit and miss
 * counters cap the related debug logging at ten lines each.
 */
package com.pellavo.neiresources.compat.lotr;

import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runtime cache for LOTR entity implementation details.
 */
public final class LOTREntityInfoRegistry {
	private static Map<String, LOTREntityInfo> byInternalName;
	private static Map<String, LOTREntityInfo> byEntityId;
	private static Map<Class<?>, LOTREntityInfo> byClass;
	private static int gameplayProfileHits;
	private static int gameplayProfileMisses;

	private LOTREntityInfoRegistry() {
	}

	/**
	 * Returns a read-only values view of the name map, in scan order.
	 */
	public static synchronized Collection<LOTREntityInfo> getAll() {
		ensureScanned();
		return byInternalName.values();
	}

	public static synchronized LOTREntityInfo getByInternalName(String internalName) {
		ensureScanned();
		return byInternalName.get(internalName);
	}

	public static synchronized LOTREntityInfo getByEntityId(String entityId) {
		ensureScanned();
		return byEntityId.get(entityId);
	}

	public static synchronized LOTREntityInfo getByClass(Class<?> entityClass) {
		ensureScanned();
		return byClass.get(entityClass);
	}


	public static synchronized LOTREntityInfo.GameplayProfile getGameplayProfile(LOTREntityInfo info) {
		ensureScanned();
		// Null info or a null class returns EMPTY without touching either counter.
		if (info == null || info.getEntityClass() == null) {
			return LOTREntityInfo.GameplayProfile.EMPTY;
		}
		LOTREntityInfo.GameplayProfile profile = LOTRGameplayInfoScanner.getProfiles().get(info.getEntityClass().getName());
		if (profile == null) {
			gameplayProfileMisses++;
			// The counters keep rising, but only the first ten misses are logged, which bounds log
			// volume over repeated lookups.
			if (gameplayProfileMisses <= 10) {
				NEIResourcesLog.debug("LOTR gameplay profile missing for key "
					+ info.getEntityClass().getName() + ".");
			}
			return LOTREntityInfo.GameplayProfile.EMPTY;
		}
		gameplayProfileHits++;
		if (gameplayProfileHits <= 10) {
			NEIResourcesLog.debug("LOTR gameplay profile retrieved for key "
				+ info.getEntityClass().getName() + ".");
		}
		return profile;
	}

	/**
	 * Reports the cache state without starting a scan.
	 */
	public static synchronized boolean isScanned() {
		return byInternalName != null;
	}

	public static synchronized void resetForTests() {
		byInternalName = null;
		byEntityId = null;
		byClass = null;
		gameplayProfileHits = 0;
		gameplayProfileMisses = 0;
	}

	/**
	 * Every caller holds the class lock, so only one scan runs at a time. If the scan throws, the
	 * maps stay null and the next lookup tries again.
	 */
	private static void ensureScanned() {
		if (byInternalName != null) {
			return;
		}
		Collection<LOTREntityInfo> scanned = new LOTREntityInfoScanner().scan();
		Map<String, LOTREntityInfo> internal = new LinkedHashMap<String, LOTREntityInfo>();
		Map<String, LOTREntityInfo> ids = new LinkedHashMap<String, LOTREntityInfo>();
		Map<Class<?>, LOTREntityInfo> classes = new LinkedHashMap<Class<?>, LOTREntityInfo>();

		// A later record replaces an earlier one under the same key in each map, so a duplicate
		// name, id or class keeps only the last record for that key; records with null ids are
		// left out of the id map.
		for (LOTREntityInfo info : scanned) {
			internal.put(info.getInternalName(), info);
			if (info.getEntityId() != null) {
				ids.put(info.getEntityId(), info);
			}
			classes.put(info.getEntityClass(), info);
		}

		byInternalName = Collections.unmodifiableMap(internal);
		byEntityId = Collections.unmodifiableMap(ids);
		byClass = Collections.unmodifiableMap(classes);
		NEIResourcesLog.debug("LOTR entity info registry cached " + byInternalName.size() + " entity records.");
	}
}
