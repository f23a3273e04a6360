/*
 * Writes a small LOTR source tree that LOTRCompatTest writes before TestGame.start, so the files
 * exist when the game loads. Entity classes come first, then the spawn lists that name them, the
 * biomes that use those lists and add ores, and a structure that places a soldier. The files refer
 * to each other only by class and field names, as the spawn lists name the entity classes and the
 * fortress names the soldier. Everything is plain text under ROOT and need not compile.
 */
package com.pellavo.neiresources.compat.lotr;

import static com.pellavo.neiresources.TestGame.source;

/** A small LOTR source tree as the LOTR scanners read it: NPCs, an animal, spawn lists, biomes and a structure. */
final class LOTRTree {
    /**
     * All paths below are joined onto this prefix.
     */
    private static final String ROOT = "ModSupport/LOTRmod/lotr/common/";

    private LOTRTree() {
    }

    static void write() throws Exception {
        // The abstract base each NPC below extends; its only method returns familyInfo.getName().
        source(ROOT + "entity/npc/LOTREntityNPC.java",
                "public abstract class LOTREntityNPC extends EntityCreature {",
                "    public String getNPCName() {",
                "        return familyInfo.getName();",
                "    }",
                "}");
        // The orc returns LOTRFaction.MORDOR, equips a scimitar in slot 0 and a helmet in slot 4
        // on egg spawn, drops orc steel and Items.field_151078_bh with counts 1 and 2 from one
        // method, and a mug of orc draught from the other.
        source(ROOT + "entity/npc/LOTREntityMordorOrc.java",
                "public class LOTREntityMordorOrc extends LOTREntityNPC implements IMob {",
                "    public LOTRFaction getFaction() {",
                "        return LOTRFaction.MORDOR;",
                "    }",
                "    public void onSpawnWithEgg() {",
                "        setCurrentItemOrArmor(0, new ItemStack(LOTRMod.scimitarOrc));",
                "        setCurrentItemOrArmor(4, new ItemStack(LOTRMod.helmetOrc));",
                "    }",
                "    protected void func_70628_a(boolean flag, int i) {",
                "        func_145779_a(LOTRMod.orcSteel, 1);",
                "        func_145779_a(Items.field_151078_bh, 2);",
                "    }",
                "    protected void func_70600_l(int i) {",
                "        func_145779_a(LOTRMod.mugOrcDraught, 1);",
                "    }",
                "}");
        // The soldier trades only with players whose alignment with its faction is at least 50.0F,
        // spawns holding a Gondor sword, passes true to addTargetTasks and drops through
        // dropNPCArrows(i).
        source(ROOT + "entity/npc/LOTREntityGondorSoldier.java",
                "public class LOTREntityGondorSoldier extends LOTREntityNPC {",
                "    public LOTRFaction getFaction() {",
                "        return LOTRFaction.GONDOR;",
                "    }",
                "    public boolean canTradeWith(EntityPlayer player) {",
                "        return LOTRLevelData.getData(player).getAlignment(getFaction()) >= 50.0F;",
                "    }",
                "    public void onSpawnWithEgg() {",
                "        setCurrentItemOrArmor(0, new ItemStack(LOTRMod.swordGondor));",
                "    }",
                "    protected void addAI() {",
                "        addTargetTasks(true);",
                "    }",
                "    protected void func_70628_a(boolean flag, int i) {",
                "        dropNPCArrows(i);",
                "    }",
                "}");
        // The hobbit has a faction and addTargetTasks(false) but no drop method and no spawn list
        // entry.
        source(ROOT + "entity/npc/LOTREntityHobbitFarmer.java",
                "public class LOTREntityHobbitFarmer extends LOTREntityNPC {",
                "    public LOTRFaction getFaction() {",
                "        return LOTRFaction.HOBBIT;",
                "    }",
                "    protected void addAI() {",
                "        addTargetTasks(false);",
                "    }",
                "}");
        // nextInt(3) yields 0, 1 or 2 and nextInt(1 + i) adds 0 when i is 0, so at i = 0 the loop
        // runs 0 to 2 times, matching the logged deerCooked amount=0-2; the second method returns
        // one item, which the test log resolves to Leather.
        source(ROOT + "entity/animal/LOTREntityDeer.java",
                "public class LOTREntityDeer extends EntityAnimal {",
                "    protected void func_70628_a(boolean flag, int i) {",
                "        int meat = this.field_70146_Z.nextInt(3) + this.field_70146_Z.nextInt(1 + i);",
                "        for (int l = 0; l < meat; l++) {",
                "            if (func_70027_ad()) func_145779_a(LOTRMod.deerCooked, 1);",
                "            else func_145779_a(LOTRMod.deerRaw, 1);",
                "        }",
                "    }",
                "    protected Item func_146068_u() {",
                "        return Items.field_151116_aA;",
                "    }",
                "}");
        // Each LOTRSpawnEntry takes a class, a weight and a group range: orc 20 with 4-6, warg 5
        // with 1-2, soldier 10 with 2-4, which the soldier's page shows as Spawn weight: 10 and
        // Group size: 2-4.
        source(ROOT + "world/spawning/LOTRSpawnList.java",
                "public class LOTRSpawnList {",
                "    public static final LOTRSpawnList MORDOR_ORCS = new LOTRSpawnList(new LOTRSpawnEntry[] {new LOTRSpawnEntry(LOTREntityMordorOrc.class, 20, 4, 6), new LOTRSpawnEntry(LOTREntityMordorWarg.class, 5, 1, 2)});",
                "    public static final LOTRSpawnList GONDOR_SOLDIERS = new LOTRSpawnList(new LOTRSpawnEntry[] {new LOTRSpawnEntry(LOTREntityGondorSoldier.class, 10, 2, 4)});",
                "}");
        // Mordor adds its orc list to a faction list of weight 100 with entry weight 10, and
        // unlike Gondor passes no dimension to super.
        source(ROOT + "world/biome/LOTRBiomeGenMordor.java",
                "public class LOTRBiomeGenMordor extends LOTRBiome {",
                "    public LOTRBiomeGenMordor(int i) {",
                "        npcSpawnList.newFactionList(100).add(new LOTRSpawnListContainer[] {LOTRBiomeSpawnList.entry(LOTRSpawnList.MORDOR_ORCS, 10)});",
                "    }",
                "}");
        // Gondor names LOTRDimension.MIDDLE_EARTH in its super call, adds the soldier list, a deer
        // entry of weight 8 and group 2-4, and two addOre calls with vein size 8, 16.0F and Y
        // 0-128.
        source(ROOT + "world/biome/LOTRBiomeGenGondor.java",
                "public class LOTRBiomeGenGondor extends LOTRBiome {",
                "    public LOTRBiomeGenGondor(int i) {",
                "        super(i, LOTRDimension.MIDDLE_EARTH);",
                "        npcSpawnList.newFactionList(100).add(new LOTRSpawnListContainer[] {LOTRBiomeSpawnList.entry(LOTRSpawnList.GONDOR_SOLDIERS, 10)});",
                "        field_76762_K.add(new BiomeGenBase.SpawnListEntry(LOTREntityDeer.class, 8, 2, 4));",
                "        decorator.addOre((WorldGenerator) new WorldGenMinable(LOTRMod.oreCopper, 8), 16.0F, 0, 128);",
                "        decorator.addOre((WorldGenerator) new WorldGenMinable(LOTRMod.oreTin, 8), 16.0F, 0, 128);",
                "    }",
                "}");
        // WorldGenMinable(oreMithril, 4) with 1.0F and 0 to 16 appears on the mithril page as vein
        // size 4, 1 attempt per chunk and Y 0-16; with Gondor's two calls it makes the three
        // addOre calls the test log counts.
        source(ROOT + "world/biome/LOTRBiomeGenMistyMountains.java",
                "public class LOTRBiomeGenMistyMountains extends LOTRBiome {",
                "    public LOTRBiomeGenMistyMountains(int i) {",
                "        decorator.addOre((WorldGenerator) new WorldGenMinable(LOTRMod.oreMithril, 4), 1.0F, 0, 16);",
                "    }",
                "}");
        // The fortress places a new Gondor soldier through spawnNPCAndSetHome and returns true,
        // which links the soldier to the Gondor Fortress structure page.
        source(ROOT + "world/structure/LOTRWorldGenGondorFortress.java",
                "public class LOTRWorldGenGondorFortress extends LOTRWorldGenStructureBase {",
                "    public boolean generate(World world, Random random, int i, int j, int k) {",
                "        spawnNPCAndSetHome(new LOTREntityGondorSoldier(world), world, i, j, k, 8);",
                "        return true;",
                "    }",
                "}");
    }
}
