package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.passive.EntityWolf;

/** Stand-in for Minecraft's biomes: a few vanilla biomes with their spawn lists. */
public class BiomeGenBase {
    private static final BiomeGenBase[] BIOMES = new BiomeGenBase[256];
    /**
     * Ocean keeps the default animal list here; the game's ocean biome clears it.
     */
    public static final BiomeGenBase field_76771_b = new BiomeGenBase(0, "Ocean");
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1, "Plains");
    public static final BiomeGenBase field_76769_d = new BiomeGenBase(2, "Desert");
    public static final BiomeGenBase field_76767_f = new BiomeGenBase(4, "Forest");
    public static final BiomeGenBase field_76778_j = new BiomeGenBase(8, "Hell");

    static {
        field_76772_c.creatures.add(new SpawnListEntry(EntityHorse.class, 5, 2, 6));
        field_76769_d.creatures.clear();
        field_76767_f.creatures.add(new SpawnListEntry(EntityWolf.class, 5, 4, 4));
        field_76778_j.monsters.clear();
        field_76778_j.creatures.clear();
        field_76778_j.waterCreatures.clear();
        field_76778_j.ambient.clear();
        // The game's Hell list also holds ghasts at weight 50; this stub leaves them out.
        field_76778_j.monsters.add(new SpawnListEntry(EntityPigZombie.class, 100, 4, 4));
        field_76778_j.monsters.add(new SpawnListEntry(EntityMagmaCube.class, 1, 4, 4));
    }

    public final int field_76756_M;
    public final String field_76791_y;
    private final List<SpawnListEntry> monsters = new ArrayList<SpawnListEntry>();
    private final List<SpawnListEntry> creatures = new ArrayList<SpawnListEntry>();
    private final List<SpawnListEntry> waterCreatures = new ArrayList<SpawnListEntry>();
    private final List<SpawnListEntry> ambient = new ArrayList<SpawnListEntry>();

    /** A biome with the default overworld spawn lists. */
    private BiomeGenBase(int id, String name) {
        this.field_76756_M = id;
        this.field_76791_y = name;
        BIOMES[id] = this;
        monsters.add(new SpawnListEntry(EntitySpider.class, 100, 4, 4));
        monsters.add(new SpawnListEntry(EntityZombie.class, 100, 4, 4));
        monsters.add(new SpawnListEntry(EntitySkeleton.class, 100, 4, 4));
        monsters.add(new SpawnListEntry(EntityCreeper.class, 100, 4, 4));
        monsters.add(new SpawnListEntry(EntitySlime.class, 100, 4, 4));
        monsters.add(new SpawnListEntry(EntityEnderman.class, 10, 1, 4));
        monsters.add(new SpawnListEntry(EntityWitch.class, 5, 1, 1));
        creatures.add(new SpawnListEntry(EntitySheep.class, 12, 4, 4));
        creatures.add(new SpawnListEntry(EntityPig.class, 10, 4, 4));
        creatures.add(new SpawnListEntry(EntityChicken.class, 10, 4, 4));
        creatures.add(new SpawnListEntry(EntityCow.class, 8, 4, 4));
        waterCreatures.add(new SpawnListEntry(EntitySquid.class, 10, 4, 4));
        ambient.add(new SpawnListEntry(EntityBat.class, 10, 8, 8));
    }

    /** The biome array, indexed by biome id; unused ids are null. */
    public static BiomeGenBase[] func_150565_n() {
        return BIOMES;
    }

    public List<SpawnListEntry> func_76747_a(EnumCreatureType type) {
        // A null type throws here, where the game returns null for a type it does not list.
        switch (type) {
            case monster: return monsters;
            case creature: return creatures;
            case waterCreature: return waterCreatures;
            default: return ambient;
        }
    }

    public static class SpawnListEntry {
        public Class<?> field_76300_b;
        public int field_76292_a;
        public int field_76301_c;
        public int field_76299_d;

        public SpawnListEntry(Class<?> entityClass, int weight, int minGroup, int maxGroup) {
            this.field_76300_b = entityClass;
            this.field_76292_a = weight;
            this.field_76301_c = minGroup;
            this.field_76299_d = maxGroup;
        }
    }
}
