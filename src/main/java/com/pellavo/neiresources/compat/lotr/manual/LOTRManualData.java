package com.pellavo.neiresources.compat.lotr.manual;

import com.pellavo.neiresources.compat.lotr.LOTREntityInfo;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;

/**
 * Entry point of the hand-written LOTR overlays: the drop records, registered before the entity pages
 * are built, and the faction overrides read while they are built.
 */
public final class LOTRManualData
{
	private LOTRManualData() {}

	/**
	 * Registers the manual drop records in DropSourceRegistry, where the entity pages read them. The
	 * faction and role overlays are looked up per entity and need no registration.
	 */
	public static void register(ResourceEntryRegistry registry)
	{
		LOTRManualDropData.register();
	}

	/** The manual faction of an entity, or null when no override applies. */
	public static LOTRManualFactionData.FactionOverride factionFor(LOTREntityInfo info)
	{
		return LOTRManualFactionData.find(info);
	}
}
