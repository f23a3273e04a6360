package net.minecraft.entity.boss;

/** Stand-in for Minecraft's marker of a boss with a health bar. */
public interface IBossDisplayData {
}
