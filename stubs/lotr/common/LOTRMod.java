package lotr.common;

import cpw.mods.fml.common.registry.GameRegistry;

import java.lang.reflect.Field;

import lotr.common.entity.LOTREntities;
import lotr.common.entity.animal.LOTREntityBird;
import lotr.common.entity.animal.LOTREntityDeer;
import lotr.common.entity.npc.LOTREntityGondorBlacksmith;
import lotr.common.entity.npc.LOTREntityGondorCaptain;
import lotr.common.entity.npc.LOTREntityGondorSoldier;
import lotr.common.entity.npc.LOTREntityHobbitFarmer;
import lotr.common.entity.npc.LOTREntityMordorOrc;
import lotr.common.entity.npc.LOTREntityMordorWarg;
import lotr.common.item.LOTRItemSpawnEgg;
import lotr.common.world.structure.LOTRStructures;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

/**
 * Stand-in for the Lord of the Rings mod class: some of its items and blocks, which it registers as
 * "lotr:<field>" on loading, with its creatures and its structures.
 */
public class LOTRMod {
    public static final Item spawnEgg = new LOTRItemSpawnEgg();
    public static final Item structureSpawner = new Item("lotr:structureSpawner", "Structure Spawner");
    public static final Block oreCopper = new Block("lotr:oreCopper", "Copper Ore");
    public static final Block oreTin = new Block("lotr:oreTin", "Tin Ore");
    public static final Block oreMithril = new Block("lotr:oreMithril", "Mithril Ore");
    public static final Item orcBone = new Item("lotr:orcBone", "Orc Bone");
    public static final Item orcSteel = new Item("lotr:orcSteel", "Orc Steel");
    public static final Item silverCoin = new Item("lotr:silverCoin", "Silver Coin");
    public static final Item pouch = new Item("lotr:pouch", "Pouch");
    public static final Item mugOrcDraught = new Item("lotr:mugOrcDraught", "Orc Draught");
    public static final Item entDraught = new Item("lotr:entDraught", "Ent Draught");
    public static final Item deerRaw = new Item("lotr:deerRaw", "Raw Venison");
    public static final Item deerCooked = new Item("lotr:deerCooked", "Cooked Venison");
    public static final Item wargBone = new Item("lotr:wargBone", "Warg Bone");
    public static final Item fur = new Item("lotr:fur", "Fur");
    public static final Item scimitarOrc = new Item("lotr:scimitarOrc", "Orc Scimitar");
    public static final Item helmetOrc = new Item("lotr:helmetOrc", "Orc Helmet");
    public static final Item orcBow = new Item("lotr:orcBow", "Orc Bow");
    public static final Item swordGondor = new Item("lotr:swordGondor", "Gondorian Sword");
    public static final Item helmetGondor = new Item("lotr:helmetGondor", "Gondorian Helmet");
    public static final Item gondorBow = new Item("lotr:gondorBow", "Gondorian Bow");

    public static void preInit() throws IllegalAccessException {
        for (Field field : LOTRMod.class.getFields()) {
            Object value = field.get(null);
            if (value instanceof Block) GameRegistry.registerBlock((Block) value, "lotr:" + field.getName());
            else GameRegistry.registerItem((Item) value, "lotr:" + field.getName());
        }
        LOTREntities.registerCreature(LOTREntityMordorOrc.class, "MordorOrc", 5, "Mordor Orc");
        LOTREntities.registerCreature(LOTREntityMordorWarg.class, "MordorWarg", 0, "Mordor Warg");
        LOTREntities.registerCreature(LOTREntityGondorSoldier.class, "GondorSoldier", 10, "Gondor Soldier");
        LOTREntities.registerCreature(LOTREntityGondorBlacksmith.class, "GondorBlacksmith", 11, "Gondor Blacksmith");
        LOTREntities.registerCreature(LOTREntityGondorCaptain.class, "GondorCaptain", 12, "Gondor Captain");
        LOTREntities.registerCreature(LOTREntityHobbitFarmer.class, "HobbitFarmer", 20, "Hobbit Farmer");
        LOTREntities.registerCreature(LOTREntityDeer.class, "Deer", 40, "Deer");
        LOTREntities.registerCreature(LOTREntityBird.class, "Bird", 41, "Bird");
        LOTRStructures.registerStructure(1, "GondorFortress", "Gondor Fortress", false);
        LOTRStructures.registerStructure(2, "MordorCamp", "Mordor Camp", false);
        LOTRStructures.registerStructure(3, "GondorRuin", "Gondor Ruin", true);
    }
}
