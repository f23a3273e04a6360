package com.hbm.main;

import com.hbm.blocks.ModBlocks;
import com.hbm.entity.mob.EntityCreeperNuclear;
import com.hbm.entity.mob.EntityCreeperVolatile;
import com.hbm.entity.mob.EntityHunterChopper;
import com.hbm.entity.mob.EntityMaskMan;
import com.hbm.entity.mob.EntityPlasticBag;
import com.hbm.entity.mob.EntityRADBeast;
import com.hbm.items.ModItems;

import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.lang.reflect.Field;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Stand-in for HBM's mod class. On loading it registers its blocks and items as "hbm:<field>", its
 * ore dictionary names and its mobs.
 */
public class MainRegistry {
    public static void preInit() throws IllegalAccessException {
        for (Field field : ModBlocks.class.getFields()) GameRegistry.registerBlock((Block) field.get(null), "hbm:" + field.getName());
        for (Field field : ModItems.class.getFields()) GameRegistry.registerItem((Item) field.get(null), "hbm:" + field.getName());
        // Only four ore dictionary names here; HBM registers many more.
        OreDictionary.registerOre("oreUranium", new ItemStack(ModBlocks.ore_uranium, 1, OreDictionary.WILDCARD_VALUE));
        OreDictionary.registerOre("oreZinc", new ItemStack(ModBlocks.ore_zinc, 1, OreDictionary.WILDCARD_VALUE));
        OreDictionary.registerOre("ingotUranium", new ItemStack(ModItems.ingot_uranium));
        OreDictionary.registerOre("ingotZinc", new ItemStack(ModItems.ingot_zinc));
        mob(EntityRADBeast.class, "RADBeast", "RAD Beast");
        mob(EntityCreeperNuclear.class, "CreeperNuclear", "Nuclear Creeper");
        mob(EntityCreeperVolatile.class, "CreeperVolatile", "Volatile Creeper");
        mob(EntityMaskMan.class, "MaskMan", "Masked Man");
        mob(EntityHunterChopper.class, "HunterChopper", "Hunter Chopper");
        mob(EntityPlasticBag.class, "PlasticBag", "Plastic Bag");
    }

    private static void mob(Class<?> entityClass, String name, String displayName) {
        EntityRegistry.registerModEntity(entityClass, name, "hbm");
        // This stub puts each name into StatCollector; HBM takes its entity names from its
        // language file.
        StatCollector.add("entity.hbm." + name + ".name", displayName);
    }
}
