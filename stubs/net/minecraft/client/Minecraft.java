package net.minecraft.client;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.world.World;

/** Stand-in for the game client: the loaded world (null when none) and the open screen. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public World field_71441_e;
    public GuiContainer field_71462_r;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }
}
