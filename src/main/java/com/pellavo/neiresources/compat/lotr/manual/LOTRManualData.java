package com.pellavo.neiresources.compat.lotr.manual;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.compat.lotr.LOTREntityInfo;
import com.pellavo.neiresources.registry.OreAliasUtil;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

/**
 * Entry point of the hand-written LOTR overlays: the drop records, registered before the entity pages
 * are built, the ore generation overlays, and the faction overrides read while they are built.
 */
public final class LOTRManualData
{
	private static final String LOTR = "lotr.common.LOTRMod";
	private static final String VANILLA = "net.minecraft.init.Blocks";
	private static final String MIDDLE_EARTH = "Middle-earth";
	/** Ore rows: owner class, block field, ore name, dimension, region and notes (null when not known). */
	private static final String[][] ORES = {
		{LOTR, "oreCopper", "oreCopper", MIDDLE_EARTH, null, null},
		{LOTR, "oreTin", "oreTin", MIDDLE_EARTH, null, null},
		{LOTR, "oreSilver", "oreSilver", MIDDLE_EARTH, null, null},
		{LOTR, "oreMithril", "oreMithril", MIDDLE_EARTH, "Misty Mountains", null},
		{LOTR, "oreNaurite", "oreNaurite", MIDDLE_EARTH, null, null},
		{LOTR, "oreQuendite", "oreQuendite", MIDDLE_EARTH, null, null},
		{LOTR, "oreGlowstone", "oreGlowstone", MIDDLE_EARTH, null, null},
		{LOTR, "oreGulduril", "oreGulduril", MIDDLE_EARTH, null, null},
		{LOTR, "oreSulfur", "oreSulfur", MIDDLE_EARTH, null, null},
		{LOTR, "oreSaltpeter", "oreSaltpeter", MIDDLE_EARTH, null, null},
		{LOTR, "oreSalt", "oreSalt", MIDDLE_EARTH, null, null},
		{LOTR, "oreMorgulIron", "oreMorgulIron", MIDDLE_EARTH, "Mordor", null},
		{VANILLA, "field_150365_q", "oreCoal", MIDDLE_EARTH, null, "Vanilla ore, also generated in Middle-earth"},
		{VANILLA, "field_150366_p", "oreIron", MIDDLE_EARTH, null, "Vanilla ore, also generated in Middle-earth"},
		{VANILLA, "field_150352_o", "oreGold", MIDDLE_EARTH, null, "Vanilla ore, also generated in Middle-earth"}};

	private LOTRManualData() {}

	/**
	 * Registers the manual drop records in DropSourceRegistry, where the entity pages read them, and
	 * the ore generation overlays. The faction and role overlays are looked up per entity and need
	 * no registration.
	 */
	public static void register(ResourceEntryRegistry registry)
	{
		LOTRManualDropData.register();
		int loaded = 0;
		List<String> skipped = new ArrayList<String>();
		for(String[] row : ORES)
		{
			ItemStack stack;
			// A missing class or field, or a field that holds no block, skips the row.
			try { stack = new ItemStack((Block) Class.forName(row[0]).getField(row[1]).get(null)); }
			catch(Throwable t) { skipped.add(row[0] + "." + row[1]); continue; }
			OreAliasUtil.registerOreAliasGroup(OreAliasUtil.aliasFromOreName(row[2]), stack, false);
			List<InformationLine> lines = new ArrayList<InformationLine>();
			lines.add(new InformationLine("Dimension", row[3]));
			if(row[4] != null) lines.add(new InformationLine("Region", row[4]));
			if(row[5] != null) lines.add(new InformationLine("Notes", row[5]));
			registry.register(ResourceEntry.builder()
				.target(stack)
				.source((LOTR.equals(row[0]) ? "lotr:manual_ore:" : "lotr:vanilla_ore_context:") + row[2])
				.displayName("LOTR ore generation")
				.category("Ore generation", lines)
				.build());
			loaded++;
		}
		NEIResourcesLog.debug("LOTR manual ore generation loaded=" + loaded + ", skippedUnresolved=" + skipped.size() + " " + skipped + ".");
	}

	/** The manual faction of an entity, or null when no override applies. */
	public static LOTRManualFactionData.FactionOverride factionFor(LOTREntityInfo info)
	{
		return LOTRManualFactionData.find(info);
	}
}
