package com.kuba6000.mobsinfo.nei;

import com.kuba6000.mobsinfo.api.MobDrop;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLiving;

/**
 * Stand-in for MobsInfo's NEI mob page handler. MobsInfo would show each mob's drops on its own
 * pages; this records the recipes it receives and prints one line for each.
 */
public class MobHandler {
    public static final List<String> RECIPES = new ArrayList<String>();

    public static void addRecipe(EntityLiving entity, List<MobDrop> drops) {
        String recipe = entity.func_70005_c_() + ": " + drops;
        RECIPES.add(recipe);
        System.out.println("[MobsInfo] received mob recipe " + recipe);
    }
}
