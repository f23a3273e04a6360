package net.minecraft.world;

/** Stand-in for Minecraft's world: the game loads one while a player is in it; entities are made for it. */
public class World {
}
