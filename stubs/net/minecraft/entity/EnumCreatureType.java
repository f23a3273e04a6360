package net.minecraft.entity;

/** Stand-in for Minecraft's spawn categories. */
public enum EnumCreatureType {
    monster, creature, ambient, waterCreature
}
