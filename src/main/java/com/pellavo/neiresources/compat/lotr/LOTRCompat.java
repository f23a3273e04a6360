/*
 * Entry point for LOTR compatibility. init runs each scanner once only to log how many info pages
 * it produced, then logs coverage figures read from LOTRGameplayInfoScanner.
 * registerResourceEntries passes the registry to a fresh LOTRInformationProvider.
 */
package com.pellavo.neiresources.compat.lotr;

import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

public final class LOTRCompat {
	private LOTRCompat() {
	}

	public static void init() {
		logScanner("spawn", new LOTRSpawnScanner().scan().size());
		logScanner("biome", new LOTRBiomeScanner().scan().size());
		logScanner("structure", new LOTRStructureScanner().scan().size());
		logScanner("recipe info", new LOTRRecipeInfoScanner().scan().size());
		// Unlike the lines above, this reads the shared entity registry, so it triggers that
		// registry's one-time scan if nothing has triggered it yet.
		logScanner("entity info", LOTREntityInfoRegistry.getAll().size());
		NEIResourcesLog.debug("LOTR gameplay coverage report: "
			+ "faction=" + LOTRGameplayInfoScanner.getFactionCoverage()
			+ ", spawn=" + LOTRGameplayInfoScanner.getSpawnCoverage()
			+ ", drops=" + LOTRGameplayInfoScanner.getDropCoverage()
			+ ", structures=" + LOTRGameplayInfoScanner.getStructureCoverage()
			+ ", combat=" + LOTRGameplayInfoScanner.getCombatCoverage()
			+ ", npcFeatures=" + LOTRGameplayInfoScanner.getFeatureCoverage()
			+ ".");
	}

	public static void registerResourceEntries(ResourceEntryRegistry registry) {
		new LOTRInformationProvider().registerEntries(registry);
	}

	/**
	 * Output goes only to the debug log; the counts are not kept anywhere.
	 */
	private static void logScanner(String name, int count) {
		NEIResourcesLog.debug("LOTR " + name + " scanner produced " + count + " info pages.");
	}
}
