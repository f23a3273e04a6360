package net.minecraft.entity.ai.attributes;

/** Stand-in for an entity's value of an attribute. */
public interface IAttributeInstance {
    double func_111126_e();

    void func_111128_a(double baseValue);
}
