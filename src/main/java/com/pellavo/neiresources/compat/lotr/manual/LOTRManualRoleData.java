package com.pellavo.neiresources.compat.lotr.manual;

import com.pellavo.neiresources.compat.lotr.LOTREntityInfo;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Hand-written NPC roles, from the role words of LOTRGameplayInfoScanner's NPC features found in an
 * entity's class, internal and display names.
 */
public final class LOTRManualRoleData
{
	private static final String[] ROLES = { "Blacksmith", "Smith", "Brewer", "Farmer", "Innkeeper", "Captain", "Banner Bearer", "Commander", "Warlord", "Guard", "Bandit", "Bartender", "Mason", "Butcher", "Goldsmith", "Hunter", "Soldier", "Warrior", "Civilian" };
	private static final Set<String> applied = new LinkedHashSet<String>();

	private LOTRManualRoleData() {}

	/** Each role whose word, spaces left out, the names hold as written; each role once. */
	public static List<String> find(LOTREntityInfo info)
	{
		List<String> roles = new ArrayList<String>();
		if(info == null) return roles;
		String names = ((info.getEntityClass() == null ? "" : info.getEntityClass().getSimpleName()) + " " + info.getInternalName() + " " + info.getDisplayName()).replace(" ", "");
		for(String role : ROLES) if(names.indexOf(role.replace(" ", "")) >= 0) roles.add(role);
		if(!roles.isEmpty()) applied.add(names);
		return roles;
	}

	/** Logs how many entities got roles since the last call. */
	public static void logApplied()
	{
		NEIResourcesLog.info("LOTR manual roles applied to " + applied.size() + " entities.");
		applied.clear();
	}
}
