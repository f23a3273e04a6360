/*
 * Registers hand-written and source-derived drop records for LOTR entities into
 * DropSourceRegistry, then logs an audit summary. register walks every entity from
 * LOTREntityInfoRegistry and runs four passes on each, in a fixed order: keyword-based animal,
 * orc, troll and soldier drops; LOTRMod items scanned from the entity's source files under
 * ModSupport/LOTRmod; faction equipment lists chosen by keyword; and species, brew and pouch
 * drops. Every pass goes through drop, which builds one DropSourceEntry, counts it only if the
 * registry accepts it, and keeps sample labels. Static counters and sets are shared by all passes
 * and are reset at the start of register.
 */
package com.pellavo.neiresources.compat.lotr.manual;

import com.pellavo.neiresources.compat.lotr.LOTREntityInfo;
import com.pellavo.neiresources.compat.lotr.LOTREntityInfoRegistry;
import com.pellavo.neiresources.registry.DropSourceEntry;
import com.pellavo.neiresources.registry.DropSourceRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class LOTRManualDropData
{
	/**
	 * Default looting text added by the nine-argument drop overload; callers of the ten-argument
	 * overload supply their own text or null instead.
	 */
	private static final String LOOTING_NOTE = "Looting may increase amount or rare drop chance";
	/**
	 * Names of LOTRMod fields that reflection could not read, filled by lotr; the linked set drops
	 * repeats, keeps first-failure order, and is printed once as a warning at the end of register.
	 */
	private static final Set<String> unresolvedFields = new LinkedHashSet<String>();
	/**
	 * Up to 20 "mob -> item" labels from the first accepted registrations, logged at the end of
	 * register.
	 */
	private static final List<String> samples = new ArrayList<String>();
	/**
	 * Audit counters for the summary log line, changed only in this class. Some count attempts
	 * (created, associations, items resolved) and others count accepted registrations, so their
	 * totals need not agree.
	 */
	private static int manualFactionEquipmentEntries;
	private static int factionEquipmentCreated;
	private static int factionEquipmentResolved;
	private static int factionEquipmentAttachedToMobPages;
	private static int manualFactionEquipmentAssociations;
	private static int manualFactionEquipmentItemsResolved;
	private static int manualFactionEquipmentMobLinks;
	private static int manualFactionEquipmentReverseLinks;
	private static int manualFactionEquipmentSuppressedDuplicates;
	private static int equipmentDropRateEntries;
	private static int brewContainerEntries;
	private static int pouchEntries;
	private static int boneSpeciesEntries;
	/**
	 * Matches a call such as new ItemStack(LOTRMod.helmetGondor, 1, 2): group 1 is the field name,
	 * group 2 the optional second argument and group 3 the optional third. Only plain decimal
	 * arguments match, so a call with expression arguments still yields the field name, with both
	 * number groups null.
	 */
	private static final Pattern LOTR_STACK = Pattern.compile("new\\s+ItemStack\\s*\\(\\s*LOTRMod\\.([A-Za-z0-9_]+)(?:\\s*,\\s*([0-9]+))?(?:\\s*,\\s*([0-9]+))?");
	private LOTRManualDropData() {}

	/**
	 * Returns the number of entries the registry accepted across all entities and passes, which is
	 * also the "reverse lookup entries" figure in the summary.
	 */
	public static int register()
	{
		int count = 0;
		// The sets and counters are static; clearing them here, and the counters on the next line,
		// keeps this call's logs free of an earlier call's results.
		unresolvedFields.clear();
		samples.clear();
		boneSpeciesEntries = 0; pouchEntries = 0; brewContainerEntries = 0; equipmentDropRateEntries = 0; factionEquipmentAttachedToMobPages = 0; factionEquipmentResolved = 0; factionEquipmentCreated = 0; manualFactionEquipmentEntries = 0; manualFactionEquipmentSuppressedDuplicates = 0; manualFactionEquipmentReverseLinks = 0; manualFactionEquipmentMobLinks = 0; manualFactionEquipmentItemsResolved = 0; manualFactionEquipmentAssociations = 0; for(LOTREntityInfo info : LOTREntityInfoRegistry.getAll())
		{
			// Order matters: source-backed equipment is registered before the manual faction
			// lists, so hasExistingEquipmentLink can suppress faction items already found in this
			// entity's source.
			count += registerFor(info);
			count += registerSourceBackedEquipment(info);
			count += registerManualFactionEquipment(info);
			count += registerInheritedSourceBackedDrops(info);
		}
		NEIResourcesLog.info("LOTR manual drop records registered=" + count + ".");
		// The suppressed map comes from the registry itself, not from counters in this class.
		NEIResourcesLog.info("LOTR manual drop audit summary: manual faction equipment entries=" + manualFactionEquipmentEntries + "; faction equipment created=" + factionEquipmentCreated + "; faction equipment resolvedToItemStacks=" + factionEquipmentResolved + "; faction equipment attachedToMobPages=" + factionEquipmentAttachedToMobPages + "; equipment drop-rate entries=" + equipmentDropRateEntries + "; brew/container entries=" + brewContainerEntries + "; pouch entries=" + pouchEntries + "; bone/species entries=" + boneSpeciesEntries + "; reverse lookup entries=" + count + "; manualFactionEquipmentAssociations=" + manualFactionEquipmentAssociations + "; manualFactionEquipmentItemsResolved=" + manualFactionEquipmentItemsResolved + "; manualFactionEquipmentMobLinks=" + manualFactionEquipmentMobLinks + "; manualFactionEquipmentReverseLinks=" + manualFactionEquipmentReverseLinks + "; manualFactionEquipmentSuppressedDuplicates=" + manualFactionEquipmentSuppressedDuplicates + "; suppressed=" + DropSourceRegistry.INSTANCE.getSuppressedByReason() + ".");
		if(!unresolvedFields.isEmpty()) NEIResourcesLog.warn("LOTR unresolved LOTRMod item fields=" + unresolvedFields + ".");
		NEIResourcesLog.info("LOTR first 20 manual drop mappings=" + samples + ".");
		return count;
	}

	/**
	 * Adds fixed drops chosen by substrings of the entity key and returns how many were accepted.
	 * The animal checks form one else-if chain, so an entity gets at most one animal set, tested
	 * in written order: a key containing both "elk" and "deer" takes the deer set. The orc, troll
	 * and soldier blocks are independent ifs, so one entity can collect several. A key with
	 * "halftroll" enters the orc block and, because it also contains "troll", the troll block too.
	 */
	private static int registerFor(LOTREntityInfo info)
	{
		String key = key(info);
		String mob = mobName(info);
		int c = 0;

		if(has(key, "deer"))
		{
			// Amounts are min-max per drop, for example 1-3 raw and 1-3 cooked. lotr returns null
			// for a missing field, and drop then registers nothing, so absent LOTR items only show
			// up in the unresolved-field warning.
			c += drop(info,mob,lotr("deerRaw"),1,3); c += drop(info,mob,lotr("deerCooked"),1,3); c += drop(info,mob,new ItemStack(Items.field_151116_aA),0,2);
		}
		else if(has(key, "elk"))
		{
			c += drop(info,mob,lotr("deerRaw"),1,3); c += drop(info,mob,lotr("deerCooked"),1,3); c += drop(info,mob,new ItemStack(Items.field_151116_aA),0,3);
		}
		else if(has(key, "wildboar") || has(key, "boar"))
		{
			c += drop(info,mob,new ItemStack(Items.field_151147_al),1,3); c += drop(info,mob,new ItemStack(Items.field_151157_am),1,3); c += drop(info,mob,new ItemStack(Items.field_151116_aA),0,1);
		}
		else if(has(key, "rabbit"))
		{
			c += drop(info,mob,lotr("rabbitRaw"),0,1); c += drop(info,mob,lotr("rabbitCooked"),0,1); c += drop(info,mob,new ItemStack(Items.field_151116_aA),0,1);
		}
		else if(has(key, "lion"))
		{
			c += drop(info,mob,lotr("lionRaw"),1,3); c += drop(info,mob,lotr("lionCooked"),1,3); c += drop(info,mob,lotr("lionFur"),0,2); c += drop(info,mob,new ItemStack(Items.field_151103_aS),0,2);
		}
		else if(has(key, "zebra"))
		{
			c += drop(info,mob,lotr("zebraRaw"),1,3); c += drop(info,mob,lotr("zebraCooked"),1,3); c += drop(info,mob,new ItemStack(Items.field_151116_aA),0,2);
		}
		else if(has(key, "rhino"))
		{
			c += drop(info,mob,lotr("rhinoRaw"),1,4); c += drop(info,mob,lotr("rhinoCooked"),1,4); c += drop(info,mob,lotr("rhinoHorn"),0,1); c += drop(info,mob,new ItemStack(Items.field_151116_aA),0,3);
		}
		else if(has(key, "camel") || has(key, "giraffe") || has(key, "crocodile") || has(key, "bear") || has(key, "wolf") || has(key, "warg"))
		{
			// One shared list covers all six animals in this branch; only camel adds meat of its
			// own.
			c += drop(info,mob,new ItemStack(Items.field_151116_aA),0,2); c += drop(info,mob,lotr("fur"),0,2); c += drop(info,mob,lotr("wargBone"),0,2); c += drop(info,mob,new ItemStack(Items.field_151103_aS),0,2);
			if(has(key, "camel")) { c += drop(info,mob,lotr("camelRaw"),1,3); c += drop(info,mob,lotr("camelCooked"),1,3); }
		}

		// Matching is by substring, so "uruk" alone already covers keys containing "urukhai" or
		// "blackuruk". Class names contain no spaces, so "half troll" can only match the internal
		// or display name part of the key.
		if(has(key, "orc") || has(key, "snaga") || has(key, "urukhai") || has(key, "uruk") || has(key, "halftroll") || has(key, "half troll"))
		{
			c += drop(info,mob,lotr("orcBone"),0,2); c += drop(info,mob,new ItemStack(Items.field_151103_aS),0,2); c += drop(info,mob,new ItemStack(Items.field_151032_g),0,4);
			// Most specific first: "blackuruk" contains "uruk", so testing "uruk" first would give
			// black uruks plain uruk steel.
			if(has(key, "blackuruk")) c += drop(info,mob,lotr("blackUrukSteel"),0,1); else if(has(key, "uruk") || has(key, "isengard")) c += drop(info,mob,lotr("urukSteel"),0,1); else c += drop(info,mob,lotr("orcSteel"),0,1);
			c += drop(info,mob,lotr("silverCoin"),0,3); c += drop(info,mob,lotr("pouch"),0,1);
		}
		// Independent of the orc block above, so half trolls get both bone sets.
		if(has(key, "troll"))
		{
			c += drop(info,mob,lotr("trollBone"),0,2); c += drop(info,mob,lotr("orcBone"),0,3); c += drop(info,mob,new ItemStack(Items.field_151103_aS),0,3);
		}
		// Soldier-family keys get the same vanilla item, coins and pouch as the orc block. An orc
		// key that also matches here, such as one containing "archer", tries those items twice,
		// and the second attempt counts only if the registry accepts it.
		if(isSoldierFamily(key))
		{
			c += drop(info,mob,new ItemStack(Items.field_151032_g),0,4); c += drop(info,mob,lotr("silverCoin"),0,3); c += drop(info,mob,lotr("pouch"),0,1);
		}
		return c;
	}

	/**
	 * Reads the Java sources of the entity class and its LOTR superclasses as one text. It
	 * registers every LOTRMod item constructed there that counts as equipment or a special drop,
	 * plus ammo drops when specific helper calls appear. Returns 0 when no source file exists.
	 */
	private static int registerSourceBackedEquipment(LOTREntityInfo info)
	{
		List<File> sourceFiles = sourceFiles(info);
		if(sourceFiles.isEmpty()) return 0;
		StringBuilder allText = new StringBuilder();
		// The newline between files keeps the end of one file from joining the start of the next;
		// a file that cannot be read adds empty or partial text.
		for(File source : sourceFiles) allText.append(read(source)).append('\n');
		String text = allText.toString();
		int c = 0;
		Set<String> fields = new LinkedHashSet<String>();
		// Keys are field:meta, with meta taken from the third constructor argument or 0 when it is
		// absent; the second argument is ignored. new ItemStack(LOTRMod.bodyGondor, 1, 2) gives
		// bodyGondor:2, and new ItemStack(LOTRMod.silverCoin, 5) gives silverCoin:0. The linked
		// set keeps one entry per pair in first-seen order.
		Matcher m = LOTR_STACK.matcher(text);
		while(m.find()) fields.add(m.group(1)+":"+(m.group(3)==null?"0":m.group(3)));
		for(String f : fields)
		{
			// Field names hold only letters, digits and underscores, so the split always yields
			// exactly two parts.
			String[] parts = f.split(":");
			boolean equipment = equipmentField(parts[0]);
			// Counts equipment fields found in the source whether or not they later resolve.
			if(equipment) factionEquipmentCreated++;
			ItemStack stack = lotr(parts[0],Integer.parseInt(parts[1]));
			if(stack == null) { if(equipment) NEIResourcesLog.debug("LOTR faction equipment unresolved ItemStack for " + mobName(info) + ": LOTRMod." + parts[0] + " meta " + parts[1] + "."); continue; }
			if(equipment) factionEquipmentResolved++;
			// Equipment is tested first, so a name matching both tests is treated as equipment;
			// names matching neither, such as scimitarOrc, are skipped.
			String type = equipment ? "Equipment drop" : specialField(parts[0]) ? "Special drop" : null;
			if(type == null) continue;
			// Equipment registers exactly one item with the inherited-formula chance text. The
			// slot string is passed as the condition, which drop also reads to choose the armor or
			// weapon value, and only accepted entries reach the attached and returned counts.
			if(equipment) { manualFactionEquipmentEntries++; equipmentDropRateEntries++; String slot = armorField(parts[0]) ? "Equipped armor" : "Equipped weapon"; int registered=drop(info, mobName(info),stack,1,1,"Equipment drop","Drop chance: inherited equipment drop formula",slot,"Rare equipment drop","Looting modifier: subtracts 4 x equipped slots from denominator"); factionEquipmentAttachedToMobPages += registered; c+=registered; }
			else c += drop(info, mobName(info),stack,1,1,type,null,"Drops when carrying this item or from custom LOTR drop hook",null);
		}
		// Found by plain substring search over the combined text, so any occurrence adds the
		// entry; the tauredain check needs the call spelled with no space before the field.
		if(text.indexOf("dropNPCArrows") >= 0) c += drop(info, mobName(info),new ItemStack(Items.field_151032_g),0,2,"Ammo drop","0-2 plus 0-looting","Archer ammunition drop",null);
		if(text.indexOf("dropNPCAmmo(LOTRMod.tauredainDart") >= 0) c += drop(info, mobName(info),lotr("tauredainDart"),0,2,"Ammo drop","0-2 plus 0-looting","Blowgun ammunition drop",null);
		return c;
	}

	/**
	 * Returns the number of faction items newly linked. An item counts as a suppressed duplicate
	 * in one of two cases: an equipment-type entry for the same mob and item already exists, or
	 * the registry rejects it and its suppression total rises during that call.
	 */
	private static int registerManualFactionEquipment(LOTREntityInfo info)
	{
		// Links every matching faction group's equipment to this mob, skipping items that already have an equipment link for it.
		String k = key(info); String mob = mobName(info); int c = 0;
		// Comparing the suppression totals before and after tells a rejection that raised some
		// suppression count from one that did not; only the former is tallied. A key matching
		// several groups, such as one containing both "gondor" and "ranger", gets the items of
		// every group it matches.
		for(ManualFactionEquipmentGroup group : MANUAL_FACTION_EQUIPMENT) if(group.matches(k)) { manualFactionEquipmentAssociations++; for(String field : group.fields) { ItemStack stack = lotr(field); if(stack != null) { manualFactionEquipmentItemsResolved++; if(hasExistingEquipmentLink(info, mob, stack)) { manualFactionEquipmentSuppressedDuplicates++; continue; } int before=totalSuppressed(); int registered=drop(info, mob, stack, 1, 1, "Possible faction equipment drop", null, armorField(field) ? "Associated with this faction's NPC armor" : "Associated with this faction's NPC equipment", "Equipment drop", null); if(registered>0) { c += registered; manualFactionEquipmentMobLinks++; manualFactionEquipmentReverseLinks++; } else if(totalSuppressed()>before) manualFactionEquipmentSuppressedDuplicates++; } } }
		return c;
	}
	// Faction keywords matched against the entity key, each mapped to LOTRMod equipment field names.
	private static final ManualFactionEquipmentGroup[] MANUAL_FACTION_EQUIPMENT=new ManualFactionEquipmentGroup[]{
		group(keys("gundabad"),fields("swordGundabadUruk","daggerGundabadUruk","daggerGundabadUrukPoisoned","spearGundabadUruk","pikeGundabadUruk","battleaxeGundabadUruk","hammerGundabadUruk","gundabadUrukBow","helmetGundabadUruk","bodyGundabadUruk","legsGundabadUruk","bootsGundabadUruk")),
		group(keys("mordor","morgul","blacknumenorean"),fields("scimitarOrc","daggerOrc","daggerOrcPoisoned","spearOrc","battleaxeOrc","hammerOrc","orcBow","polearmOrc","shovelOrc","pickaxeOrc","axeOrc","hoeOrc","helmetOrc","bodyOrc","legsOrc","bootsOrc","morgulBlade","helmetMorgul","bodyMorgul","legsMorgul","bootsMorgul","swordBlackNumenorean","daggerBlackNumenorean","daggerBlackNumenoreanPoisoned","spearBlackNumenorean","maceBlackNumenorean","helmetBlackNumenorean","bodyBlackNumenorean","legsBlackNumenorean","bootsBlackNumenorean")),
		group(keys("urukhai","isengard"),fields("scimitarUruk","daggerUruk","daggerUrukPoisoned","spearUruk","pikeUruk","battleaxeUruk","hammerUruk","urukCrossbow","helmetUruk","bodyUruk","legsUruk","bootsUruk","helmetUrukBerserker","scimitarUrukBerserker")),
		group(keys("rivendell"),fields("swordRivendell","daggerRivendell","daggerRivendellPoisoned","spearRivendell","polearmRivendell","longspearRivendell","rivendellBow","shovelRivendell","pickaxeRivendell","axeRivendell","hoeRivendell","helmetRivendell","bodyRivendell","legsRivendell","bootsRivendell")),
		group(keys("galadhrim","lothlorien","lorien"),fields("swordElven","daggerElven","daggerElvenPoisoned","spearElven","polearmElven","longspearElven","elvenBow","mallornBow","shovelElven","pickaxeElven","axeElven","hoeElven","helmetElven","bodyElven","legsElven","bootsElven")),
		group(keys("woodelven","woodelf","mirkwood"),fields("swordWoodElven","daggerWoodElven","daggerWoodElvenPoisoned","spearWoodElven","polearmWoodElven","longspearWoodElven","mirkwoodBow","shovelWoodElven","pickaxeWoodElven","axeWoodElven","hoeWoodElven","helmetWoodElven","bodyWoodElven","legsWoodElven","bootsWoodElven","helmetWoodElvenScout","bodyWoodElvenScout","legsWoodElvenScout","bootsWoodElvenScout")),
		group(keys("gondor","gondorian","lossarnach","pelargir","pinnathgelin","blackroot","lamedon"),fields("swordGondor","daggerGondor","daggerGondorPoisoned","spearGondor","pikeGondor","lanceGondor","hammerGondor","gondorBow","helmetGondor","helmetGondorWinged","bodyGondor","legsGondor","bootsGondor","bodyGondorGambeson","helmetLossarnach","bodyLossarnach","legsLossarnach","bootsLossarnach","battleaxeLossarnach","throwingAxeLossarnach","helmetPelargir","bodyPelargir","legsPelargir","bootsPelargir","swordPelargir","tridentPelargir","helmetPinnathGelin","bodyPinnathGelin","legsPinnathGelin","bootsPinnathGelin","helmetBlackroot","bodyBlackroot","legsBlackroot","bootsBlackroot","blackrootBow","helmetLamedon","bodyLamedon","legsLamedon","bootsLamedon")),
		group(keys("rohan","rohirrim"),fields("swordRohan","daggerRohan","daggerRohanPoisoned","spearRohan","lanceRohan","battleaxeRohan","rohanBow","helmetRohan","bodyRohan","legsRohan","bootsRohan","helmetRohanMarshal","bodyRohanMarshal","legsRohanMarshal","bootsRohanMarshal")),
		group(keys("dwarf","dwarven","bluedwarf"),fields("swordDwarven","daggerDwarven","daggerDwarvenPoisoned","spearDwarven","pikeDwarven","battleaxeDwarven","hammerDwarven","mattockDwarven","throwingAxeDwarven","shovelDwarven","pickaxeDwarven","axeDwarven","hoeDwarven","helmetDwarven","bodyDwarven","legsDwarven","bootsDwarven","swordBlueDwarven","daggerBlueDwarven","daggerBlueDwarvenPoisoned","spearBlueDwarven","pikeBlueDwarven","battleaxeBlueDwarven","hammerBlueDwarven","mattockBlueDwarven","throwingAxeBlueDwarven","helmetBlueDwarven","bodyBlueDwarven","legsBlueDwarven","bootsBlueDwarven")),
		group(keys("angmar"),fields("swordAngmar","daggerAngmar","daggerAngmarPoisoned","spearAngmar","polearmAngmar","battleaxeAngmar","hammerAngmar","shovelAngmar","pickaxeAngmar","axeAngmar","hoeAngmar","helmetAngmar","bodyAngmar","legsAngmar","bootsAngmar")),
		group(keys("nearharad","southron","harad"),fields("scimitarNearHarad","daggerNearHarad","daggerNearHaradPoisoned","spearNearHarad","pikeNearHarad","poleaxeNearHarad","maceNearHarad","nearHaradBow","helmetNearHarad","helmetNearHaradWarlord","bodyNearHarad","legsNearHarad","bootsNearHarad","swordHarad","daggerHarad","daggerHaradPoisoned","spearHarad","pikeHarad","helmetHaradRobes","bodyHaradRobes","legsHaradRobes","bootsHaradRobes")),
		group(keys("dolamroth"),fields("swordDolAmroth","daggerDolAmroth","daggerDolAmrothPoisoned","lanceDolAmroth","longspearDolAmroth","helmetDolAmroth","bodyDolAmroth","legsDolAmroth","bootsDolAmroth","bodyDolAmrothGambeson","legsDolAmrothGambeson")),
		group(keys("ranger","ithilien","arnor"),fields("rangerBow","helmetRanger","bodyRanger","legsRanger","bootsRanger","helmetRangerIthilien","bodyRangerIthilien","legsRangerIthilien","bootsRangerIthilien","swordArnor","daggerArnor","daggerArnorPoisoned","spearArnor","helmetArnor","bodyArnor","legsArnor","bootsArnor")),
		group(keys("tauredain"),fields("swordTauredain","daggerTauredain","daggerTauredainPoisoned","spearTauredain","pikeTauredain","battleaxeTauredain","hammerTauredain","tauredainBlowgun","tauredainDart","tauredainDartPoisoned","shovelTauredain","pickaxeTauredain","axeTauredain","hoeTauredain","helmetTauredain","bodyTauredain","legsTauredain","bootsTauredain","helmetTauredainChieftain","helmetTauredainGold","bodyTauredainGold","legsTauredainGold","bootsTauredainGold")),
		group(keys("dale","dalish"),fields("swordDale","daggerDale","daggerDalePoisoned","spearDale","pikeDale","battleaxeDale","daleBow","helmetDale","bodyDale","legsDale","bootsDale")),
		group(keys("dorwinion"),fields("swordDorwinionElf","daggerDorwinionElf","daggerDorwinionElfPoisoned","dorwinionElfBow","helmetDorwinion","bodyDorwinion","legsDorwinion","bootsDorwinion","helmetDorwinionElf","bodyDorwinionElf","legsDorwinionElf","bootsDorwinionElf")),
		group(keys("dol guldur","dolguldur"),fields("swordDolGuldur","daggerDolGuldur","daggerDolGuldurPoisoned","spearDolGuldur","pikeDolGuldur","battleaxeDolGuldur","hammerDolGuldur","shovelDolGuldur","axeDolGuldur","pickaxeDolGuldur","hoeDolGuldur","helmetDolGuldur","bodyDolGuldur","legsDolGuldur","bootsDolGuldur")),
		group(keys("rhun"),fields("swordRhun","daggerRhun","daggerRhunPoisoned","spearRhun","polearmRhun","pikeRhun","battleaxeRhun","rhunBow","helmetRhun","bodyRhun","legsRhun","bootsRhun","helmetRhunGold","bodyRhunGold","legsRhunGold","bootsRhunGold","helmetRhunWarlord")),
		group(keys("umbar","corsair"),fields("swordCorsair","daggerCorsair","daggerCorsairPoisoned","spearCorsair","battleaxeCorsair","helmetCorsair","bodyCorsair","legsCorsair","bootsCorsair","helmetUmbar","bodyUmbar","legsUmbar","bootsUmbar")),
		group(keys("moredain"),fields("swordMoredain","daggerMoredain","daggerMoredainPoisoned","spearMoredain","battleaxeMoredain","clubMoredain","helmetMoredain","bodyMoredain","legsMoredain","bootsMoredain","helmetMoredainLion","bodyMoredainLion","legsMoredainLion","bootsMoredainLion"))};
	/**
	 * group, keys and fields only build the table above, and totalSuppressed sums every reason
	 * count in the registry. hasExistingEquipmentLink scans all entries for one whose type
	 * mentions equipment (case-insensitive), has the same mob, and has an item equal by
	 * func_77973_b identity and func_77960_j value, so stack size is ignored. sameMob accepts
	 * either the same entity class or the same source mob name.
	 */
	private static ManualFactionEquipmentGroup group(String[] keys,String[] fields){return new ManualFactionEquipmentGroup(keys,fields);} private static String[]keys(String...values){return values;} private static String[]fields(String...values){return values;} private static int totalSuppressed(){int c=0; for(Integer i:DropSourceRegistry.INSTANCE.getSuppressedByReason().values())c+=i; return c;} private static boolean hasExistingEquipmentLink(LOTREntityInfo i,String m,ItemStack s){for(DropSourceEntry e:DropSourceRegistry.INSTANCE.getEntries())if(sameMob(i,m,e)&&sameItem(e.getDroppedItem(),s)&&e.getDropType()!=null&&e.getDropType().toLowerCase().indexOf("equipment")>=0)return true; return false;} private static boolean sameMob(LOTREntityInfo i,String m,DropSourceEntry e){return e!=null&&((i!=null&&e.getEntityClass()==i.getEntityClass())||m.equals(e.getSourceMobName()));} private static boolean sameItem(ItemStack a,ItemStack b){return a!=null&&b!=null&&a.func_77973_b()==b.func_77973_b()&&a.func_77960_j()==b.func_77960_j();}	private static final class ManualFactionEquipmentGroup
	{
		/**
		 * Spaces are removed from each keyword but not from the text, so "dol guldur" matches only
		 * the unspaced "dolguldur" form. Keywords are substrings, so "harad" also matches
		 * "nearharad".
		 */
		final String[] keys; final String[] fields; ManualFactionEquipmentGroup(String[] keys,String[] fields){this.keys=keys;this.fields=fields;} boolean matches(String text){for(String key:keys)if(text.indexOf(key.replace(" ", ""))>=0)return true;return false;}
	}

	/**
	 * Adds species bones, brew vessels and pouches whose rates appear only as text; nothing here
	 * computes them. Under the orc formula, looting 3 reads as 1 in max(20 - 12, 1) = 1 in 8, and
	 * looting 5 or more bottoms out at 1 in 1. Each result passes through a counted helper that
	 * adds it to the matching audit counter.
	 */
	private static int registerInheritedSourceBackedDrops(LOTREntityInfo info)
	{
		String k=key(info); String mob=mobName(info); int c=0;
		if(has(k,"orc")||has(k,"urukhai")||has(k,"uruk")||has(k,"snaga")){c+=countedBone(drop(info,mob,lotr("orcBone"),0,1,"Species drop",null,"Orc-family bone roll; amount is nextInt(2) plus looting roll",null)); c+=countedBrew(drop(info,mob,lotr("mugOrcDraught"),1,1,"Brew/container drop","5% (1 in 20), player kill; looting improves to 1 in max(20 - 4 x looting, 1)","Random orc drink vessel; damage 1-3","Rare drop"));}
		if(has(k,"elf")){c+=countedBone(drop(info,mob,lotr("elfBone"),0,1,"Species drop",null,"Elf-family bone/drop logic","Rare drop")); c+=countedBrew(drop(info,mob,lotr("mugMiruvor"),1,1,"Brew/container drop","5% (1 in 20), player kill; looting improves to 1 in max(20 - 4 x looting, 1)","Random elf drink vessel; damage 1-3","Rare drop"));}
		// The leading space means "ent" must start a space-separated token of the key, so it never
		// matches "ent" inside a word.
		if(has(k," ent")) c+=countedBrew(drop(info,mob,lotr("entDraught"),1,1,"Brew/container drop","10% (1 in 10), player kill; looting improves to 1 in max(10 - 2 x looting, 1)","Random ent draught subtype","Rare drop"));
		// Every entity whose class is in the npc package gets a pouch entry, whatever its faction.
		if(isNpc(info)) c+=countedPouch(drop(info,mob,lotr("pouch"),1,1,"Pouch drop","1.67% (1 in 60), player kill","Random pouch size; may be faction-colored; contains NPC drops when rolled","Rare drop"));
		return c;
	}
	/**
	 * Prefix tests on the lowercased name, except "bow" and three tool names, which may appear
	 * anywhere, so "rangerBow" and "urukCrossbow" count as equipment. Prefixes such as axe,
	 * shovel, scimitar, polearm and mace are not listed and fall through to specialField.
	 */
	private static boolean equipmentField(String f){String v=f.toLowerCase();return v.startsWith("sword")||v.startsWith("dagger")||v.startsWith("battleaxe")||v.startsWith("hammer")||v.startsWith("pike")||v.startsWith("spear")||v.startsWith("lance")||v.indexOf("bow")>=0||v.startsWith("throwing")||v.startsWith("boots")||v.startsWith("legs")||v.startsWith("body")||v.startsWith("helmet")||v.startsWith("pickaxe")||v.startsWith("hoe")||v.indexOf("blacksmithhammer")>=0||v.indexOf("brandingiron")>=0||v.indexOf("rollingpin")>=0;}
	/**
	 * armorField picks the four armor slots by prefix. specialField tests substrings anywhere, so
	 * "mugOrcDraught" matches on "mug" and "silverCoin" on "coin".
	 */
	private static boolean armorField(String f){String v=f.toLowerCase();return v.startsWith("boots")||v.startsWith("legs")||v.startsWith("body")||v.startsWith("helmet");} private static boolean specialField(String f){String v=f.toLowerCase();return v.indexOf("mug")>=0||v.indexOf("goblet")>=0||v.indexOf("bottle")>=0||v.indexOf("pouch")>=0||v.indexOf("bone")>=0||v.indexOf("coin")>=0||v.indexOf("brew")>=0||v.indexOf("cider")>=0||v.indexOf("ale")>=0||v.indexOf("wine")>=0||v.indexOf("mead")>=0;}
	/**
	 * Walks from the entity class up through its superclasses while the class name starts with
	 * lotr.common.entity. Each class maps to a path relative to the working directory:
	 * lotr.common.entity.npc.SomeNpc becomes
	 * ModSupport/LOTRmod/lotr/common/entity/npc/SomeNpc.java. Only existing regular files are
	 * kept, subclass first.
	 */
	private static List<File> sourceFiles(LOTREntityInfo i){List<File>r=new ArrayList<File>();if(i==null||i.getEntityClass()==null)return r;for(Class<?>c=i.getEntityClass();c!=null&&c.getName().indexOf("lotr.common.entity")==0;c=c.getSuperclass()){File f=new File("ModSupport/LOTRmod/"+c.getName().replace('.','/')+".java");if(f.isFile()&&!r.contains(f))r.add(f);}return r;}
	/**
	 * Returns the file's lines, each followed by a newline. Any exception is swallowed, leaving
	 * whatever was read before it, and the reader is closed in finally even when reading fails.
	 */
	private static String read(File f){StringBuilder sb=new StringBuilder();try{BufferedReader r=new BufferedReader(new FileReader(f));try{String l;while((l=r.readLine())!=null)sb.append(l).append('\n');}finally{r.close();}}catch(Exception e){}return sb.toString();}
	/**
	 * Substring tests, so "elf" also matches woodelf keys and "dwarf" also matches bluedwarf keys.
	 */
	private static boolean isSoldierFamily(String s){return has(s,"soldier")||has(s,"warrior")||has(s,"archer")||has(s,"ranger")||has(s,"dwarf")||has(s,"elf")||has(s,"rohirrim")||has(s,"gondor")||has(s,"dale");}

	/**
	 * Plain mob drop with type "Mob drop", no chance, condition or rare text, and the default
	 * looting note.
	 */
	private static int drop(LOTREntityInfo info,String mob,ItemStack stack,int min,int max){return drop(info,mob,stack,min,max,"Mob drop",null,null,null);}
	private static int drop(LOTREntityInfo info,String mob,ItemStack stack,int min,int max,String type,String chance,String condition,String rare){return drop(info,mob,stack,min,max,type,chance,condition,rare,LOOTING_NOTE);}
	/**
	 * Builds and registers one entry with source lotr:manual_mob_drops and returns 1 if the
	 * registry accepted it, else 0, so callers can sum results into counts of accepted entries. A
	 * null stack, or one whose func_77973_b is null, registers nothing.
	 */
	private static int drop(LOTREntityInfo info,String mob,ItemStack stack,int min,int max,String type,String chance,String condition,String rare,String looting)
	{
		if(stack==null||stack.func_77973_b()==null)return 0;
		// Any type containing "equipment" (case-insensitive) gets an equipment value: armor when
		// the condition mentions armor, weapon otherwise. Type "Mob drop" gets none.
		boolean registered=DropSourceRegistry.INSTANCE.register(DropSourceEntry.builder(stack).mob(mob).source("lotr:manual_mob_drops").type(type).amount(min,max).chance(chance).condition(condition).rare(rare).looting(looting).equipment(type!=null&&type.toLowerCase().indexOf("equipment")>=0?(mentionsArmor(condition)?"Equipped armor":"Equipped weapon"):null).entityClass(info==null?null:info.getEntityClass()).build());
		if(!registered)return 0;
		// Samples come only from accepted entries, in the order they were registered.
		if(samples.size()<20)samples.add(mob+" -> " + stack.func_82833_r());
		return 1;
	}
	/**
	 * The counted helpers add a pass's result to one audit counter and return it unchanged, so
	 * they can wrap drop inline. isNpc is a package-prefix test on the class name.
	 */
	private static boolean mentionsArmor(String condition){return condition!=null&&condition.toLowerCase().indexOf("armor")>=0;} private static int countedBrew(int v){brewContainerEntries+=v;return v;} private static int countedPouch(int v){pouchEntries+=v;return v;} private static int countedBone(int v){boneSpeciesEntries+=v;return v;} private static boolean isNpc(LOTREntityInfo i){return i!=null&&i.getEntityClass()!=null&&i.getEntityClass().getName().indexOf("lotr.common.entity.npc.")==0;}
	private static ItemStack lotr(String field){return lotr(field,0);}
	/**
	 * Reads a public static field of lotr.common.LOTRMod by reflection and wraps an Item or Block
	 * in a stack of size 1 with the given meta. Any throwable, such as a missing class or field,
	 * records the name in unresolvedFields; a field of any other type returns null without being
	 * recorded.
	 */
	private static ItemStack lotr(String field,int meta){try{Object v=Class.forName("lotr.common.LOTRMod").getField(field).get(null);if(v instanceof Item)return new ItemStack((Item)v,1,meta);if(v instanceof Block)return new ItemStack((Block)v,1,meta);return null;}catch(Throwable t){unresolvedFields.add(field);return null;}}
	/**
	 * Joins the names of the entity class and every superclass up to and including
	 * java.lang.Object, then the internal name, then the display name, separated by spaces. The
	 * result is lowercased, with underscores and hyphens removed but spaces kept, so an internal
	 * name "Half_Troll" becomes "halftroll". mobName falls back to "LOTR Mob" when there is no
	 * display name.
	 */
	static String key(LOTREntityInfo info){StringBuilder n=new StringBuilder();if(info!=null){if(info.getEntityClass()!=null)for(Class<?>c=info.getEntityClass();c!=null;c=c.getSuperclass())n.append(c.getName()).append(' ');if(info.getInternalName()!=null)n.append(info.getInternalName()).append(' ');if(info.getDisplayName()!=null)n.append(info.getDisplayName());}return n.toString().toLowerCase().replace("_","").replace("-","");} private static String mobName(LOTREntityInfo i){return i==null||i.getDisplayName()==null?"LOTR Mob":i.getDisplayName();} private static boolean has(String s,String k){return s.indexOf(k)>=0;}
}
