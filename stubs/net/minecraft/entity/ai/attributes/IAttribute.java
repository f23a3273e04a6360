package net.minecraft.entity.ai.attributes;

/** Stand-in for Minecraft's attribute, with its default value. */
public interface IAttribute {
    double func_111110_b();
}
