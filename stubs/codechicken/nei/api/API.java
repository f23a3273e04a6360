package codechicken.nei.api;

import codechicken.nei.recipe.GuiCraftingRecipe;
import codechicken.nei.recipe.GuiUsageRecipe;
import codechicken.nei.recipe.TemplateRecipeHandler;

/** Stand-in for NEI's plugin API: the handlers asked on R (recipes) and U (usages). */
public class API {
    public static void registerRecipeHandler(TemplateRecipeHandler handler) {
        GuiCraftingRecipe.craftinghandlers.add(handler);
    }

    public static void registerUsageHandler(TemplateRecipeHandler handler) {
        GuiUsageRecipe.usagehandlers.add(handler);
    }
}
