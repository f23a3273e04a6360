package net.minecraft.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.util.StatCollector;

/** Stand-in for Minecraft's entity list: the vanilla mobs under their game ids and names, and what mods add. */
public class EntityList {
    public static Map<Class<?>, String> field_75626_c = new HashMap<Class<?>, String>();
    public static Map<Integer, Class<?>> field_75627_a = new LinkedHashMap<Integer, Class<?>>();
    private static Map<String, Class<?>> field_75625_b = new LinkedHashMap<String, Class<?>>();

    static {
        // Only some vanilla mobs are mapped here. Minecraft's list also holds others, such as the
        // ghast under id 56 and the iron golem under id 99, so in this stub func_75617_a gives
        // null for those ids.
        vanilla(EntityCreeper.class, "Creeper", 50, "Creeper");
        vanilla(EntitySkeleton.class, "Skeleton", 51, "Skeleton");
        vanilla(EntitySpider.class, "Spider", 52, "Spider");
        vanilla(EntityZombie.class, "Zombie", 54, "Zombie");
        vanilla(EntitySlime.class, "Slime", 55, "Slime");
        vanilla(EntityPigZombie.class, "PigZombie", 57, "Zombie Pigman");
        vanilla(EntityEnderman.class, "Enderman", 58, "Enderman");
        vanilla(EntityCaveSpider.class, "CaveSpider", 59, "Cave Spider");
        vanilla(EntitySilverfish.class, "Silverfish", 60, "Silverfish");
        vanilla(EntityBlaze.class, "Blaze", 61, "Blaze");
        vanilla(EntityMagmaCube.class, "LavaSlime", 62, "Magma Cube");
        vanilla(EntityBat.class, "Bat", 65, "Bat");
        vanilla(EntityWitch.class, "Witch", 66, "Witch");
        vanilla(EntityPig.class, "Pig", 90, "Pig");
        vanilla(EntitySheep.class, "Sheep", 91, "Sheep");
        vanilla(EntityCow.class, "Cow", 92, "Cow");
        vanilla(EntityChicken.class, "Chicken", 93, "Chicken");
        vanilla(EntitySquid.class, "Squid", 94, "Squid");
        vanilla(EntityWolf.class, "Wolf", 95, "Wolf");
        vanilla(EntityMooshroom.class, "MushroomCow", 96, "Mooshroom");
        vanilla(EntityOcelot.class, "Ozelot", 98, "Ocelot");
        vanilla(EntityHorse.class, "EntityHorse", 100, "Horse");
        vanilla(EntityVillager.class, "Villager", 120, "Villager");
    }

    private static void vanilla(Class<?> entityClass, String name, int id, String displayName) {
        func_75618_a(entityClass, name, id);
        StatCollector.add("entity." + name + ".name", displayName);
    }

    /** Maps an entity class to a name and, for ids of 0 and up, to that id. */
    public static void func_75618_a(Class<?> entityClass, String name, int id) {
        // Minecraft's func_75618_a throws IllegalArgumentException when the name or id is already
        // mapped. This stub overwrites the earlier mapping without a check.
        field_75626_c.put(entityClass, name);
        field_75625_b.put(name, entityClass);
        if (id >= 0) field_75627_a.put(id, entityClass);
    }

    /** The name of the entity with this id, null when none has it. */
    public static String func_75617_a(int id) {
        Class<?> entityClass = field_75627_a.get(id);
        return entityClass == null ? null : field_75626_c.get(entityClass);
    }

    public static String func_75621_b(Entity entity) {
        return field_75626_c.get(entity.getClass());
    }
}
