package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

/** Stand-in for NEI's recipe handler base: a list of cached recipes, each drawn as one page. */
public abstract class TemplateRecipeHandler {
    public ArrayList<CachedRecipe> arecipes = new ArrayList<CachedRecipe>();

    public abstract class CachedRecipe {
        public abstract PositionedStack getResult();

        public List<PositionedStack> getOtherStacks() {
            return Collections.emptyList();
        }
    }

    public void loadCraftingRecipes(String outputId, Object... results) {
        if ("item".equals(outputId)) loadCraftingRecipes((ItemStack) results[0]);
    }

    public void loadCraftingRecipes(ItemStack result) {
    }

    public void loadUsageRecipes(String inputId, Object... ingredients) {
        if ("item".equals(inputId)) loadUsageRecipes((ItemStack) ingredients[0]);
    }

    public void loadUsageRecipes(ItemStack ingredient) {
    }

    public abstract String getRecipeName();

    public int getRecipeHeight(int recipe) {
        return 65;
    }

    /**
     * Empty in this stub, unlike NEI, whose version draws the handler's background texture.
     */
    public void drawBackground(int recipe) {
    }

    /**
     * Empty here; NEI's version calls drawExtras.
     */
    public void drawForeground(int recipe) {
    }

    public List<String> handleTooltip(GuiRecipe<?> gui, List<String> currenttip, int recipe) {
        return currenttip;
    }

    public List<String> handleItemTooltip(GuiRecipe<?> gui, ItemStack stack, List<String> currenttip, int recipe) {
        return currenttip;
    }

    /**
     * Always false here; NEI's version handles clicks on transfer rectangles.
     */
    public boolean mouseClicked(GuiRecipe<?> gui, int button, int recipe) {
        return false;
    }
}
