/*
 * Registers fixed, hand-written drop information for vanilla mobs in two forms: one descriptive
 * entry per mob in the resource entry registry passed in, and per-item reverse drop sources in the
 * shared DropSourceRegistry singleton. registerEntries drives both steps. It first calls mob once
 * per mob, and each call builds an entry keyed by an item stack whose damage value tells the mobs
 * apart. It then calls registerVanillaDropSources, which sends each item through the drop
 * overloads. Each helper returns 1 when it registers and 0 when it skips, so adding up their
 * results gives the two counts written to the info log.
 */
package com.pellavo.neiresources.provider;

import com.pellavo.neiresources.api.ResourceEntry;
import com.pellavo.neiresources.api.info.InformationLine;
import com.pellavo.neiresources.registry.DropSourceEntry;
import com.pellavo.neiresources.registry.DropSourceRegistry;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Holds no state and every helper is static, so each call to registerEntries registers the whole
 * set again, into the registry it is given and into the singleton drop source registry.
 */
public final class VanillaInformationProvider implements ResourceEntryProvider {

    @Override
    public void registerEntries(ResourceEntryRegistry registry) {
        // Adds up the 1 that each mob call returns; mob never returns 0, so this ends equal to the
        // number of mob calls below, 23.
        int count = 0;
        // Argument order is special, common, rare, conditional, equipmentDrops, looting. A null or
        // empty argument leaves that line out of the entry.
        count += mob(registry, 50, "Creeper", EntityCreeper.class,
                null, "Gunpowder", null, "Music disc when killed by a skeleton arrow", null, "Looting increases normal drop rolls");
        count += mob(registry, 51, "Skeleton", EntitySkeleton.class,
                "Rare equipment drops from held bow and worn armor", "Bones and arrows", null, "Skeleton skull from charged creeper explosion", "Bow may drop as equipment", "Looting increases normal and equipment drop chances");
        count += mob(registry, 52, "Spider", EntitySpider.class,
                null, "String", "Spider eye", null, null, "Looting increases normal drop rolls");
        count += mob(registry, 54, "Zombie", EntityZombie.class,
                "Rare equipment drops from held or worn gear", "Rotten flesh", "Iron ingot, carrot, or potato as rare drops", "Zombie head from charged creeper explosion", "Equipment may drop when spawned with gear", "Looting increases normal, rare, and equipment drop chances");
        count += mob(registry, 55, "Slime", EntitySlime.class,
                null, "Slimeballs from small slimes", null, "Only size 1 slimes drop items", null, "Looting increases slimeball rolls");
        count += mob(registry, 57, "Zombie Pigman", EntityPigZombie.class,
                "Rare equipment drops from golden sword", "Rotten flesh and gold nuggets", "Gold ingot as rare drop", null, "Golden sword may drop as equipment", "Looting increases normal, rare, and equipment drop chances");
        count += mob(registry, 58, "Enderman", EntityEnderman.class,
                null, "Ender pearl", null, null, null, "Looting increases ender pearl rolls");
        count += mob(registry, 59, "Cave Spider", EntityCaveSpider.class,
                null, "String", "Spider eye", null, null, "Looting increases normal drop rolls");
        // Mobs without drops still get an entry; only the conditional argument is filled, so the
        // Drops category for this mob holds a single Conditional drops line.
        count += mob(registry, 60, "Silverfish", EntitySilverfish.class,
                null, null, null, "No vanilla drops", null, null);
        count += mob(registry, 61, "Blaze", EntityBlaze.class,
                null, "Blaze rods", null, "Drops require player kill in vanilla logic", null, "Looting increases blaze rod rolls");
        count += mob(registry, 62, "Lava Slime", EntityMagmaCube.class,
                null, "Magma cream from small magma cubes", null, "Only size 1 magma cubes drop items", null, "Looting increases magma cream rolls");
        count += mob(registry, 65, "Bat", EntityBat.class,
                null, null, null, "No vanilla drops", null, null);
        count += mob(registry, 66, "Witch", EntityWitch.class,
                null, "Glass bottles, glowstone dust, gunpowder, redstone, spider eyes, sticks, sugar", null, "Multiple independent drop rolls", null, "Looting increases witch drop rolls");
        count += mob(registry, 90, "Pig", EntityPig.class,
                null, "Raw porkchop", null, "Cooked porkchop if burning", null, "Looting increases porkchop rolls");
        count += mob(registry, 91, "Sheep", EntitySheep.class,
                null, "Wool", null, "Drops wool only when not sheared; mutton is not present in vanilla 1.7.10", null, null);
        count += mob(registry, 92, "Cow", EntityCow.class,
                null, "Leather and raw beef", null, "Cooked beef if burning", null, "Looting increases beef and leather rolls");
        count += mob(registry, 93, "Chicken", EntityChicken.class,
                null, "Feathers and raw chicken", null, "Cooked chicken if burning", null, "Looting increases chicken and feather rolls");
        count += mob(registry, 94, "Squid", EntitySquid.class,
                null, "Ink sacs", null, null, null, "Looting increases ink sac rolls");
        count += mob(registry, 95, "Wolf", EntityWolf.class,
                null, null, null, "No vanilla drops", null, null);
        count += mob(registry, 96, "Mooshroom", EntityMooshroom.class,
                null, "Leather and raw beef", null, "Cooked beef if burning; shearing produces mushrooms and converts to cow", null, "Looting increases beef and leather rolls");
        count += mob(registry, 98, "Ocelot", EntityOcelot.class,
                null, null, null, "No vanilla drops", null, null);
        // The special text here ends up as the last line of the Drops category, because mob
        // appends special after every other slot, whatever position it has in the argument list.
        count += mob(registry, 100, "Horse", EntityHorse.class,
                "Horse armor is not a normal mob drop", "Leather", null, null, null, "Looting increases leather rolls");
        count += mob(registry, 120, "Villager", EntityVillager.class,
                null, null, null, "No vanilla drops", null, null);
        // Reverse sources are registered after the mob entries and go into the DropSourceRegistry
        // singleton, not into the registry argument, so they land there whichever registry
        // instance was passed in.
        int reverse = registerVanillaDropSources();
        // Both totals come from the summed return values; reverse counts only the sources that
        // passed the null checks in drop, so any unresolved item makes it lower than the 27 drop
        // calls.
        NEIResourcesLog.info("Vanilla information provider registered " + count
                + " mob drop entries and " + reverse + " reverse drop sources; includes Blaze -> blaze rod reverse drop.");
    }

    /**
     * Each call passes item, entity class, mob label, drop type, minimum and maximum amount, then
     * chance, looting and condition text; the condition may be null. An item that several mobs
     * drop appears once per mob, as with the same item for Spider and Cave Spider, which gives two
     * separate sources.
     */
    private static int registerVanillaDropSources() {
        int c = 0;
        c += drop(Items.field_151016_H, EntityCreeper.class, "Creeper", "Common drop", 0, 2, "Standard vanilla common drop", "Looting increases maximum amount", null);
        c += drop(Items.field_151103_aS, EntitySkeleton.class, "Skeleton", "Common drop", 0, 2, "Standard vanilla common drop", "Looting increases maximum amount", null);
        c += drop(Items.field_151032_g, EntitySkeleton.class, "Skeleton", "Common drop", 0, 2, "Standard vanilla common drop", "Looting increases maximum amount", null);
        // Equipment and rare drops fix the amount at exactly one, with min and max both 1, while
        // most common drops span 0 to 2 and the animal meat drops start at 1.
        c += drop(Items.field_151031_f, EntitySkeleton.class, "Skeleton", "Equipment drop", 1, 1, "8.5% without looting when eligible", "Looting increases equipment drop chance", "Held bow may drop as equipment");
        c += drop(Items.field_151007_F, EntitySpider.class, "Spider", "Common drop", 0, 2, "Standard vanilla common drop", "Looting increases maximum amount", null);
        c += drop(Items.field_151070_bp, EntitySpider.class, "Spider", "Rare/conditional drop", 1, 1, "Unknown exact chance", "Looting may improve rare drop rolls", "Requires player kill in vanilla logic");
        c += drop(Items.field_151007_F, EntityCaveSpider.class, "Cave Spider", "Common drop", 0, 2, "Standard vanilla common drop", "Looting increases maximum amount", null);
        c += drop(Items.field_151070_bp, EntityCaveSpider.class, "Cave Spider", "Rare/conditional drop", 1, 1, "Unknown exact chance", "Looting may improve rare drop rolls", "Requires player kill in vanilla logic");
        c += drop(Items.field_151078_bh, EntityZombie.class, "Zombie", "Common drop", 0, 2, "Standard vanilla common drop", "Looting increases maximum amount", null);
        c += drop(Items.field_151042_j, EntityZombie.class, "Zombie", "Rare drop", 1, 1, "Unknown exact chance", "Looting improves rare drop chance", "Rare vanilla zombie drop");
        c += drop(Items.field_151172_bF, EntityZombie.class, "Zombie", "Rare drop", 1, 1, "Unknown exact chance", "Looting improves rare drop chance", "Rare vanilla zombie drop");
        c += drop(Items.field_151174_bG, EntityZombie.class, "Zombie", "Rare drop", 1, 1, "Unknown exact chance", "Looting improves rare drop chance", "Rare vanilla zombie drop");
        c += drop(Items.field_151123_aH, EntitySlime.class, "Slime", "Common drop", 0, 2, "Only size 1 slimes drop items", "Looting increases maximum amount", null);
        c += drop(Items.field_151078_bh, EntityPigZombie.class, "Zombie Pigman", "Common drop", 0, 1, "Standard vanilla common drop", "Looting increases maximum amount", null);
        c += drop(Items.field_151074_bl, EntityPigZombie.class, "Zombie Pigman", "Common drop", 0, 1, "Standard vanilla common drop", "Looting increases maximum amount", null);
        c += drop(Items.field_151043_k, EntityPigZombie.class, "Zombie Pigman", "Rare drop", 1, 1, "Unknown exact chance", "Looting improves rare drop chance", "Rare vanilla zombie pigman drop");
        c += drop(Items.field_151010_B, EntityPigZombie.class, "Zombie Pigman", "Equipment drop", 1, 1, "8.5% without looting when eligible", "Looting increases equipment drop chance", "Held golden sword may drop as equipment");
        c += drop(Items.field_151079_bi, EntityEnderman.class, "Enderman", "Common drop", 0, 1, "Standard vanilla common drop", "Looting increases maximum amount", null);
        c += drop(Items.field_151072_bj, EntityBlaze.class, "Blaze", "Common/conditional drop", 0, 1, "Requires player kill in vanilla logic", "Looting increases maximum amount", null);
        c += drop(Items.field_151064_bs, EntityMagmaCube.class, "Magma Cube", "Common drop", 0, 1, "Only size 1 magma cubes drop items", "Looting increases maximum amount", null);
        c += drop(Items.field_151147_al, EntityPig.class, "Pig", "Common drop", 1, 3, "Drops raw unless burning", "Looting increases maximum amount", "Cooked porkchop if burning");
        c += drop(Items.field_151082_bd, EntityCow.class, "Cow", "Common drop", 1, 3, "Drops raw unless burning", "Looting increases maximum amount", "Cooked beef if burning");
        c += drop(Items.field_151116_aA, EntityCow.class, "Cow", "Common drop", 0, 2, "Standard vanilla common drop", "Looting increases maximum amount", null);
        c += drop(Items.field_151076_bf, EntityChicken.class, "Chicken", "Common drop", 1, 1, "Drops raw unless burning", "Looting increases maximum amount", "Cooked chicken if burning");
        c += drop(Items.field_151008_G, EntityChicken.class, "Chicken", "Common drop", 0, 2, "Standard vanilla common drop", "Looting increases maximum amount", null);
        // The only call that passes a prebuilt ItemStack, so it goes straight to the stack
        // overload and keeps the explicit damage value 0 given in the constructor.
        c += drop(new ItemStack(Items.field_151100_aR, 1, 0), EntitySquid.class, "Squid", "Common drop", 1, 3, "Ink sac uses dye metadata 0", "Looting increases maximum amount", null);
        c += drop(Items.field_151116_aA, EntityHorse.class, "Horse", "Common drop", 0, 2, "Standard vanilla common drop", "Looting increases maximum amount", null);
        return c;
    }

    /**
     * Item overload: it rejects a null item or entity class and logs at debug level, then wraps
     * the item in a new ItemStack and delegates, so both overloads share one registration path and
     * one return value.
     */
    private static int drop(Item item, Class<?> entityClass, String mob, String type, int min, int max, String chance, String looting, String condition) {
        if (item == null || entityClass == null) {
            NEIResourcesLog.debug("Skipped vanilla drop source for " + mob + ": missing item/entity.");
            return 0;
        }
        // The one-argument ItemStack constructor gives a stack of size 1 with damage 0, the same
        // as the explicit stack built for the Squid call.
        return drop(new ItemStack(item), entityClass, mob, type, min, max, chance, looting, condition);
    }

    private static int drop(ItemStack stack, Class<?> entityClass, String mob, String type, int min, int max, String chance, String looting, String condition) {
        // The stack overload repeats the entity class check and also rejects a stack whose
        // func_77973_b() returns null, so a stack built around a missing item is counted as
        // skipped and returns 0.
        if (stack == null || stack.func_77973_b() == null || entityClass == null) {
            NEIResourcesLog.debug("Skipped vanilla drop source for " + mob + ": unresolved stack/entity.");
            return 0;
        }
        // Every source gets the same "vanilla:mob_drops" source string that the mob entries use;
        // amount receives min and max unchanged, and chance, looting and condition text are passed
        // through as given, including a null condition.
        DropSourceRegistry.INSTANCE.register(DropSourceEntry.builder(stack)
            .mob(mob)
            .source("vanilla:mob_drops")
            .type(type)
            .amount(min, max)
            .chance(chance)
            .looting(looting)
            .condition(condition)
            .entityClass(entityClass)
            .build());
        // Returns 1 only once register has returned, which lets registerVanillaDropSources count
        // sources that were actually registered.
        return 1;
    }

    /**
     * Builds one entry keyed by an item stack whose damage value is eggMeta. For example, the
     * Creeper uses 50, so eggMeta must differ for each mob, or the entries share a target.
     */
    private static int mob(
            ResourceEntryRegistry registry,
            int eggMeta,
            String name,
            Class<?> entityClass,
            String special,
            String common,
            String rare,
            String conditional,
            String equipmentDrops,
            String looting) {
        // Every entry targets the same item with a count of 1, so eggMeta alone tells entries
        // apart; displayName and entityClass carry the name and class exactly as passed.
        ResourceEntry.Builder b = ResourceEntry.builder()
                .target(new ItemStack(Items.field_151063_bx, 1, eggMeta))
                .source("vanilla:mob_drops")
                .displayName(name)
                .entityClass(entityClass);
        // The Overview category always holds exactly one line, labelled Entity, whose value is the
        // display name.
        List<InformationLine> overview = new ArrayList<InformationLine>();
        overview.add(new InformationLine("Entity", name));
        b.category("Overview", overview);
        // Lines are appended in a fixed order that differs from the argument order: common, rare,
        // equipment, conditional, looting, then special, and each null or empty text is dropped.
        // For the Creeper call this leaves Common drops, Conditional drops and Looting-sensitive
        // drops, in that order.
        List<InformationLine> drops = new ArrayList<InformationLine>();
        // With a null value, add never appends a Guaranteed drops line, whichever mob this is.
        add(drops, "Guaranteed drops", null);
        add(drops, "Common drops", common);
        add(drops, "Rare drops", rare);
        add(drops, "Equipment drops", equipmentDrops);
        add(drops, "Conditional drops", conditional);
        add(drops, "Looting-sensitive drops", looting);
        add(drops, "Special drops", special);
        // The Drops category is set even when nothing was appended; if every text argument were
        // null or empty, it would be registered with an empty list.
        b.category("Drops", drops);
        // Registers through the registry argument, unlike drop, which uses the singleton, and
        // returns 1 with no skip path, since none of the arguments is checked for null here.
        registry.register(b.build());
        return 1;
    }

    /**
     * Treats null and the empty string alike by skipping the line; any other text, even a single
     * space, has a length above zero and is appended with its label.
     */
    private static void add(List<InformationLine> lines, String label, String value) {
        if (value != null && value.length() > 0) {
            lines.add(new InformationLine(label, value));
        }
    }
}
