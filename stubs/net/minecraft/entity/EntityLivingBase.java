package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.world.World;

/** Stand-in for Minecraft's living entity: it holds attributes, each with a base value. */
public abstract class EntityLivingBase extends Entity {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<IAttribute, IAttributeInstance>();

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
    }

    /** Registers the attributes of this kind of entity; subclasses add theirs and set base values. */
    protected void func_110147_ax() {
        register(SharedMonsterAttributes.field_111267_a);
        register(SharedMonsterAttributes.field_111266_c);
        register(SharedMonsterAttributes.field_111263_d);
    }

    protected final void register(IAttribute attribute) {
        attributes.put(attribute, new Instance(attribute.func_111110_b()));
    }

    /** The instance of an attribute, null when this entity has not registered it. */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.get(attribute);
    }

    private static final class Instance implements IAttributeInstance {
        private double value;

        Instance(double value) {
            this.value = value;
        }

        @Override
        public double func_111126_e() {
            return value;
        }

        @Override
        public void func_111128_a(double value) {
            this.value = value;
        }
    }
}
