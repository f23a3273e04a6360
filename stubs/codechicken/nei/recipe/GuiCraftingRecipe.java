package codechicken.nei.recipe;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for NEI's recipe screen (the R key). */
public class GuiCraftingRecipe extends GuiRecipe<TemplateRecipeHandler> {
    public static final List<TemplateRecipeHandler> craftinghandlers = new ArrayList<TemplateRecipeHandler>();

    /**
     * Unlike NEI's, this stub keeps no previous screen to return to.
     */
    GuiCraftingRecipe(List<TemplateRecipeHandler> handlers) {
        super(handlers);
    }

    public static boolean openRecipeGui(String outputId, Object... results) {
        return open(craftinghandlers, false, outputId, results);
    }
}
