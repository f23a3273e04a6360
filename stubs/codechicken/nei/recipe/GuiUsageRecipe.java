package codechicken.nei.recipe;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for NEI's usage screen (the U key). */
public class GuiUsageRecipe extends GuiRecipe<TemplateRecipeHandler> {
    public static final List<TemplateRecipeHandler> usagehandlers = new ArrayList<TemplateRecipeHandler>();

    /**
     * Unlike NEI's, this stub keeps no previous screen to return to.
     */
    GuiUsageRecipe(List<TemplateRecipeHandler> handlers) {
        super(handlers);
    }

    public static boolean openRecipeGui(String inputId, Object... ingredients) {
        return open(usagehandlers, true, inputId, ingredients);
    }
}
