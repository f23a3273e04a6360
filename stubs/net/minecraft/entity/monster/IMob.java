package net.minecraft.entity.monster;

/** Stand-in for Minecraft's marker of a hostile mob. */
public interface IMob {
}
