package net.minecraft.entity;

import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

/** Stand-in for Minecraft's entity: its size, fire immunity and name, in the world it was made for. */
public abstract class Entity {
    public World field_70170_p;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    protected boolean field_70178_ae;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** The entity's name, translated from its EntityList name. */
    public String func_70005_c_() {
        String name = EntityList.func_75621_b(this);
        return StatCollector.func_74838_a("entity." + (name == null ? "generic" : name) + ".name");
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    /** Whether the entity stands in water; the stand-in world has none. */
    public boolean func_70090_H() {
        return false;
    }

    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
    }
}
