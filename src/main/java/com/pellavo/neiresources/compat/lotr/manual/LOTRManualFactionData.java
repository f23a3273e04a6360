package com.pellavo.neiresources.compat.lotr.manual;

import com.pellavo.neiresources.compat.lotr.LOTREntityInfo;
import com.pellavo.neiresources.compat.lotr.LOTRGameplayInfoScanner;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Hand-written faction overrides. The faction keywords of LOTRManualDropData's equipment groups are
 * matched against the same entity key, in the same order, and each maps to a readable faction name.
 */
public final class LOTRManualFactionData
{
	/** Faction keywords, each row ending in the readable faction name. */
	private static final String[][] FACTIONS = {
		{"gundabad", "Gundabad"},
		{"mordor", "morgul", "blacknumenorean", "Mordor"},
		{"urukhai", "uruk", "isengard", "Isengard"},
		{"rivendell", "Rivendell"},
		{"galadhrim", "lothlorien", "Lothlorien"},
		{"woodelf", "mirkwood", "Woodland Realm"},
		{"gondor", "Gondor"},
		{"rohan", "Rohan"},
		{"dwarf", "Dwarves"},
		{"angmar", "Angmar"},
		{"nearharad", "harad", "Near Harad"},
		{"dolamroth", "Dol Amroth"},
		{"ranger", "ithilien", "arnor", "Rangers"},
		{"tauredain", "Tauredain"},
		{"dale", "Dale"},
		{"dorwinion", "Dorwinion"},
		{"dolguldur", "Dol Guldur"},
		{"rhun", "Rhudel"},
		{"umbar", "corsair", "Umbar"},
		{"moredain", "Moredain"}};
	private static final Set<String> applied = new LinkedHashSet<String>();

	private LOTRManualFactionData() {}

	public static final class FactionOverride
	{
		public final String faction;
		public final String alignment;

		FactionOverride(String faction, String alignment)
		{
			this.faction = faction;
			this.alignment = alignment;
		}
	}

	/** The first faction whose keyword the entity key holds, with its alignment side; null when none does. */
	static FactionOverride find(LOTREntityInfo info)
	{
		String key = LOTRManualDropData.key(info);
		for(String[] row : FACTIONS) for(int i = 0; i < row.length - 1; i++) if(key.indexOf(row[i]) >= 0)
		{
			String faction = row[row.length - 1];
			applied.add(key);
			return new FactionOverride(faction, LOTRGameplayInfoScanner.alignmentSide(faction.toUpperCase().replace(' ', '_')));
		}
		return null;
	}

	/** Logs how many entities got an override since the last call. */
	public static void logApplied()
	{
		NEIResourcesLog.info("LOTR manual faction overrides applied to " + applied.size() + " entities.");
		applied.clear();
	}
}
