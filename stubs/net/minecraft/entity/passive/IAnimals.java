package net.minecraft.entity.passive;

/** Stand-in for Minecraft's marker of an animal. */
public interface IAnimals {
}
