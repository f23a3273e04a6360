package net.minecraft.client.gui.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;

/** Stand-in for Minecraft's inventory screen. Drawing an entity needs a renderer, so this records it instead. */
public class GuiInventory {
    /** What was drawn, one line per entity, until the screen stand-in clears it. */
    public static final List<String> DRAWN = new ArrayList<String>();

    public static void func_147046_a(int x, int y, int scale, float yaw, float pitch, EntityLivingBase entity) {
        DRAWN.add("entity " + entity.func_70005_c_() + " at " + x + "," + y + " scale " + scale);
    }
}
