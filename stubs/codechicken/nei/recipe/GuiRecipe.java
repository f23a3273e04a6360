package codechicken.nei.recipe;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;

/**
 * Stand-in for NEI's recipe screen: the handlers that found recipes for one lookup, one recipe a
 * page. A player hovers or clicks at a position on a page; the position is relative to the page.
 */
public abstract class GuiRecipe<H> extends GuiContainer {
    private static final Point ORIGIN = new Point(5, 16);
    public final List<TemplateRecipeHandler> currenthandlers;

    protected GuiRecipe(List<TemplateRecipeHandler> handlers) {
        this.currenthandlers = handlers;
        this.field_147003_i = 100;
        this.field_147009_r = 20;
    }

    /** Asks a fresh instance of every handler for the lookup, and opens a screen over those with recipes. */
    static boolean open(List<TemplateRecipeHandler> registered, boolean usage, String id, Object... args) {
        List<TemplateRecipeHandler> found = new ArrayList<TemplateRecipeHandler>();
        for (TemplateRecipeHandler handler : registered) {
            TemplateRecipeHandler fresh;
            try {
                fresh = handler.getClass().newInstance();
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException(exception);
            }
            if (usage) fresh.loadUsageRecipes(id, args);
            else fresh.loadCraftingRecipes(id, args);
            if (!fresh.arecipes.isEmpty()) found.add(fresh);
        }
        if (found.isEmpty()) return false;
        Minecraft.func_71410_x().field_71462_r = usage ? new GuiUsageRecipe(found) : new GuiCraftingRecipe(found);
        return true;
    }

    public Point getRecipePosition(int recipe) {
        return new Point(ORIGIN);
    }

    /** Pages over all handlers; a page is one recipe. */
    public int pageCount() {
        int count = 0;
        for (TemplateRecipeHandler handler : currenthandlers) count += handler.arecipes.size();
        return count;
    }

    /** The handler showing page (0-based), and in index[0] its recipe index. */
    public TemplateRecipeHandler handlerOf(int page, int[] index) {
        for (TemplateRecipeHandler handler : currenthandlers) {
            if (page < handler.arecipes.size()) {
                index[0] = page;
                return handler;
            }
            page -= handler.arecipes.size();
        }
        throw new IndexOutOfBoundsException("No page " + page);
    }

    /** Moves the mouse over a page position and returns the tooltip shown there. */
    public List<String> hover(int page, int x, int y) {
        int[] recipe = new int[1];
        TemplateRecipeHandler handler = handlerOf(page, recipe);
        moveMouse(x, y);
        List<String> tip = new ArrayList<String>();
        PositionedStack stack = stackAt(handler, recipe[0], x, y);
        if (stack != null) {
            tip.add(stack.item.func_82833_r());
            tip = handler.handleItemTooltip(this, stack.item, tip, recipe[0]);
        }
        return handler.handleTooltip(this, tip, recipe[0]);
    }

    /** A click with button 0 (left) or 1 (right); when the handler leaves it, a stack there opens its recipes or usages. */
    public void click(int page, int button, int x, int y) {
        int[] recipe = new int[1];
        TemplateRecipeHandler handler = handlerOf(page, recipe);
        moveMouse(x, y);
        if (handler.mouseClicked(this, button, recipe[0])) return;
        PositionedStack stack = stackAt(handler, recipe[0], x, y);
        if (stack == null) return;
        if (button == 0) GuiCraftingRecipe.openRecipeGui("item", stack.item);
        else GuiUsageRecipe.openRecipeGui("item", stack.item);
    }

    private void moveMouse(int x, int y) {
        GuiDraw.mouse = new Point(field_147003_i + ORIGIN.x + x, field_147009_r + ORIGIN.y + y);
    }

    private static PositionedStack stackAt(TemplateRecipeHandler handler, int recipe, int x, int y) {
        TemplateRecipeHandler.CachedRecipe cached = handler.arecipes.get(recipe);
        List<PositionedStack> stacks = new ArrayList<PositionedStack>(cached.getOtherStacks());
        stacks.add(cached.getResult());
        for (PositionedStack stack : stacks)
            if (stack != null && x >= stack.relx && x < stack.relx + 16 && y >= stack.rely && y < stack.rely + 16) return stack;
        return null;
    }
}
