package net.minecraft.client.gui.inventory;

/** Stand-in for Minecraft's container screen: where it sits on the screen. */
public abstract class GuiContainer {
    protected int field_147003_i;
    protected int field_147009_r;
}
