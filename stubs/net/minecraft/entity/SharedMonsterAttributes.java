package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

/** Stand-in for Minecraft's shared attributes, each with its default value. */
public class SharedMonsterAttributes {
    /** Max health. */
    public static final IAttribute field_111267_a = attribute(20.0D);
    /** Follow range. */
    public static final IAttribute field_111265_b = attribute(32.0D);
    /** Knockback resistance. */
    public static final IAttribute field_111266_c = attribute(0.0D);
    /** Movement speed. */
    public static final IAttribute field_111263_d = attribute(0.7D);
    /** Attack damage. */
    public static final IAttribute field_111264_e = attribute(2.0D);

    private static IAttribute attribute(final double defaultValue) {
        return new IAttribute() {
            @Override
            public double func_111110_b() {
                return defaultValue;
            }
        };
    }
}
