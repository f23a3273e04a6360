package net.minecraft.entity;

/** Stand-in for Minecraft's marker of an entity a player can own. */
public interface IEntityOwnable {
}
