/*
 * Supports hit tests inside an NEI recipe view: it converts the mouse position into coordinates
 * relative to one recipe and checks them against a stack's slot. It reads GuiContainer's guiLeft
 * and guiTop through reflection.
 */
package com.pellavo.neiresources.nei;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.GuiRecipe;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.awt.Point;
import java.lang.reflect.Field;

import net.minecraft.client.gui.inventory.GuiContainer;

final class NEIGuiCompat {
    /**
     * Looked up once when the class loads, under either of the two names.
     */
    private static final Field GUI_LEFT = ReflectionHelper.findField(GuiContainer.class, "guiLeft", "field_147003_i");
    private static final Field GUI_TOP = ReflectionHelper.findField(GuiContainer.class, "guiTop", "field_147009_r");

    private NEIGuiCompat() {
    }

    static Point getRecipeLocalMousePosition(GuiRecipe<?> gui, int recipe) {
        Point mouse = GuiDraw.getMousePosition();
        Point origin = gui.getRecipePosition(recipe);

        try {
            // For example, mouse (200, 120), guiLeft 100, guiTop 50 and recipe origin (5, 16) give
            // (95, 54).
            return new Point(mouse.x - GUI_LEFT.getInt(gui) - origin.x, mouse.y - GUI_TOP.getInt(gui) - origin.y);
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException("Unable to read NEI recipe GUI origin", exception);
        }
    }

    // Hit test against the 18x18 slot area around a stack.
    static boolean contains(PositionedStack stack, int recipeX, int recipeY) {
        // The range is inclusive at relx - 1 and exclusive at relx + 17; for example, relx 20
        // accepts x from 19 to 36.
        return recipeX >= stack.relx - 1 && recipeX < stack.relx + 17 && recipeY >= stack.rely - 1 && recipeY < stack.rely + 17;
    }
}
