/*
 * Builds a read-only list of entity descriptions for every registered entity class whose fully
 * qualified name starts with "lotr.", found by reflection in the vanilla entity name map and in
 * Forge's entity registry. Both sources merge into one insertion-ordered map keyed by the name
 * with that prefix removed. scan then hands each class to scanEntity, which tries to build an
 * instance with a null World and reads dimensions, flags and attributes from it. Class-level facts
 * such as classification, traits and name-based flags are filled in even when no instance could be
 * made. A failure at any step leaves values null or skips that one entity; the scan itself never
 * aborts.
 */
package com.pellavo.neiresources.compat.lotr;

import com.pellavo.neiresources.util.NEIResourcesLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.boss.IBossDisplayData;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityAmbientCreature;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.passive.IAnimals;
import net.minecraft.world.World;

public final class LOTREntityInfoScanner {
    /**
     * Serves two purposes: it filters classes by their fully qualified name, and it is stripped
     * from registry names to form the map keys.
     */
    private static final String LOTR_PACKAGE_PREFIX = "lotr.";

    /**
     * Each registered entity ends up either scanned or skipped. Skipped means scanEntity returned
     * null for a non-Entity class, or something threw. A scanned living class whose maximum health
     * stayed null also counts as an attribute failure.
     */
    public Collection<LOTREntityInfo> scan() {
        Map<String, Class<?>> registered = discoverRegisteredEntities();
        List<LOTREntityInfo> infos = new ArrayList<LOTREntityInfo>();
        int skipped = 0;
        int attributeFailures = 0;

        for (Map.Entry<String, Class<?>> entry : registered.entrySet()) {
            try {
                LOTREntityInfo info = scanEntity(entry.getKey(), entry.getValue());
                if (info == null) {
                    skipped++;
                    continue;
                }
                infos.add(info);
                // This also counts living entities that could not be instantiated, because
                // attributes are read only from an instance.
                if (info.getMaximumHealth() == null && EntityLivingBase.class.isAssignableFrom(entry.getValue())) {
                    attributeFailures++;
                }
            } catch (Throwable t) {
                skipped++;
                NEIResourcesLog.debug("LOTR entity scanner skipped unsupported entity class "
                        + entry.getValue().getName() + ": " + t.getClass().getName() + " - " + t.getMessage());
            }
        }

        NEIResourcesLog.debug("LOTR entity scanner discovered " + registered.size()
                + " registered entities, scanned " + infos.size()
                + ", skipped " + skipped
                + ", attribute extraction failures " + attributeFailures + ".");
        if (skipped > 0) {
            NEIResourcesLog.debug("LOTR entity scanner leaves unsupported entities unset for later analysis instead of aborting the scan.");
        }
        return Collections.unmodifiableList(infos);
    }

    /**
     * Vanilla mappings go in first. A Forge registration with the same normalised name then
     * replaces the class, while LinkedHashMap keeps that key at its original position.
     */
    private Map<String, Class<?>> discoverRegisteredEntities() {
        Map<String, Class<?>> entities = new LinkedHashMap<String, Class<?>>();
        addEntityListMappings(entities);
        addForgeEntityRegistryMappings(entities);
        return entities;
    }

    private void addEntityListMappings(Map<String, Class<?>> entities) {
        // Each name is tried in turn. If no name matches, the result is null and nothing is added.
        Object mapping = readStaticField(EntityList.class, "stringToClassMapping", "field_75625_b");
        if (!(mapping instanceof Map)) {
            return;
        }

        for (Object rawEntry : ((Map<?, ?>) mapping).entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) rawEntry;
            // Entries with a non-String key or a non-Class value are ignored.
            if (!(entry.getKey() instanceof String) || !(entry.getValue() instanceof Class)) {
                continue;
            }
            String name = (String) entry.getKey();
            Class<?> entityClass = (Class<?>) entry.getValue();
            if (isLotrEntityClass(entityClass)) {
                entities.put(normalizeInternalName(name), entityClass);
            }
        }
    }

    private void addForgeEntityRegistryMappings(Map<String, Class<?>> entities) {
        try {
            // The registry is loaded by name. If the class is absent, the exception is caught
            // below and only the vanilla mappings remain.
            Class<?> registryClass = Class.forName("cpw.mods.fml.common.registry.EntityRegistry");
            Object registry = registryClass.getMethod("instance").invoke(null);
            Object registrations = readField(registry, "entityClassRegistrations");
            if (!(registrations instanceof Map)) {
                return;
            }

            for (Object rawEntry : ((Map<?, ?>) registrations).entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) rawEntry;
                // Keys here are the entity classes, and each value is a registration object whose
                // entityName field supplies the name.
                Class<?> entityClass = entry.getKey() instanceof Class ? (Class<?>) entry.getKey() : null;
                if (entityClass == null || !isLotrEntityClass(entityClass)) {
                    continue;
                }
                String name = stringField(entry.getValue(), "entityName");
                if (name == null) {
                    // Falls back to the class name. It starts with the prefix, so normalisation
                    // gives, for example, "lotr.a.B" → "a.B".
                    name = entityClass.getName();
                }
                entities.put(normalizeInternalName(name), entityClass);
            }
        } catch (Throwable t) {
            NEIResourcesLog.debug("LOTR entity scanner could not read Forge EntityRegistry registrations: "
                    + t.getClass().getName() + " - " + t.getMessage());
        }
    }

    /**
     * Returns null only for classes that are not entities; every other lookup falls back to a null
     * value or to the internal name.
     */
    private LOTREntityInfo scanEntity(String internalName, Class<?> entityClass) {
        if (!Entity.class.isAssignableFrom(entityClass)) {
            NEIResourcesLog.debug("LOTR entity scanner unsupported non-Entity class " + entityClass.getName());
            return null;
        }

        Entity entity = instantiateEntity(entityClass);
        // These flags come from the type hierarchy and simple-name heuristics. rideable holds if a
        // LOTR class in the chain declares a method named interact (or its alternative name), or
        // if the name contains a mount-like token. meleeCombat holds for every EntityLiving, so
        // nearly all living entities get it. swimming also holds whenever a LOTR class declares an
        // isInWater method.
        LOTREntityInfo.Builder builder = LOTREntityInfo.builder(internalName, entityClass)
            .entityId(resolveEntityId(entityClass, internalName, entity))
            .displayName(resolveDisplayName(internalName, entity))
            .creatureClassification(classify(entityClass))
            .boss(IBossDisplayData.class.isAssignableFrom(entityClass))
            .tameable(EntityTameable.class.isAssignableFrom(entityClass) || IEntityOwnable.class.isAssignableFrom(entityClass))
            .rideable(hasMethod(entityClass, "interact", "func_70085_c") || classNameContains(entityClass, "Mount", "Horse", "Warg", "Pony", "Camel", "Rhino"))
            .rangedCombat(classNameContains(entityClass, "Archer", "Crossbow", "Thrower", "Bombardier", "Sapper"))
            .meleeCombat(IMob.class.isAssignableFrom(entityClass) || EntityLiving.class.isAssignableFrom(entityClass))
            .flying(classNameContains(entityClass, "Bird", "Swan", "Butterfly", "Fly", "Gwaihir", "Eagle"))
            .swimming(classNameContains(entityClass, "Fish") || hasMethod(entityClass, "isInWater", "func_70090_H"));

        // Without an instance, width, height, fire immunity, eye height, despawn, persistence and
        // attributes all stay unset.
        if (entity != null) {
            builder.width(readFloatField(entity, "width", "field_70130_N"));
            builder.height(readFloatField(entity, "height", "field_70131_O"));
            builder.fireImmune(readBooleanField(entity, "isImmuneToFire", "field_70178_ae"));
            builder.eyeHeight(invokeFloat(entity, "getEyeHeight", "func_70047_e"));
            if (entity instanceof EntityLiving) {
                // Non-living entities leave the despawn value unset.
                builder.despawnsNaturally(invokeBoolean(entity, "canDespawn", "func_70692_ba"));
            }
            builder.persistent(readBooleanField(entity, "persistenceRequired", "field_82179_bU"));
            extractAttributes(builder, entity);
        }

        addTraits(builder, entityClass);
        return builder.build();
    }

    private Entity instantiateEntity(Class<?> entityClass) {
        try {
            // getConstructor finds only a public constructor taking exactly one World. Any other
            // shape throws here, so the result is null.
            Constructor<?> constructor = entityClass.getConstructor(World.class);
            constructor.setAccessible(true);
            // The world is null, so a constructor that touches it throws; that is caught below and
            // gives null.
            return (Entity) constructor.newInstance((World) null);
        } catch (Throwable t) {
            NEIResourcesLog.debug("LOTR entity scanner could not instantiate " + entityClass.getName()
                    + " for dimensions/attributes: " + t.getClass().getName() + " - " + t.getMessage());
            return null;
        }
    }

    private void extractAttributes(LOTREntityInfo.Builder builder, Entity entity) {
        // Only EntityLivingBase carries attribute instances, so for other entities all six values
        // stay unset.
        if (!(entity instanceof EntityLivingBase)) {
            return;
        }
        EntityLivingBase living = (EntityLivingBase) entity;
        builder.maximumHealth(attributeValue(living, "maxHealth", "field_111267_a"));
        builder.movementSpeed(attributeValue(living, "movementSpeed", "field_111263_d"));
        builder.attackDamage(attributeValue(living, "attackDamage", "field_111264_e"));
        builder.followRange(attributeValue(living, "followRange", "field_111265_b"));
        // Each attribute is looked up independently. If one name is missing from
        // SharedMonsterAttributes, only that value becomes null.
        builder.armorValue(attributeValue(living, "armor", "field_188791_g"));
        builder.knockbackResistance(attributeValue(living, "knockbackResistance", "field_111266_c"));
    }

    private Double attributeValue(EntityLivingBase living, String... attributeFieldNames) {
        try {
            // The class is resolved on every call. Any failure, including a cast or lookup error,
            // turns into null instead of propagating.
            Class<?> attributesClass = Class.forName("net.minecraft.entity.SharedMonsterAttributes");
            Object attribute = readStaticField(attributesClass, attributeFieldNames);
            if (attribute == null) {
                return null;
            }
            IAttributeInstance instance = living.func_110148_a((IAttribute) attribute);
            // Null when the entity has no instance for this attribute; otherwise the instance's
            // value is boxed as a Double.
            return instance == null ? null : Double.valueOf(instance.func_111126_e());
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Checks run in a fixed order and the first match wins. An ambient class reports "ambient"
     * even if it also implements IMob or IAnimals, and a mob that implements IAnimals reports
     * "monster". Other EntityLiving classes give "living", and everything else gives "entity".
     */
    private String classify(Class<?> entityClass) {
        if (EntityAmbientCreature.class.isAssignableFrom(entityClass)) {
            return EnumCreatureType.ambient.name();
        }
        if (IMob.class.isAssignableFrom(entityClass)) {
            return EnumCreatureType.monster.name();
        }
        if (EntityAnimal.class.isAssignableFrom(entityClass) || IAnimals.class.isAssignableFrom(entityClass)) {
            return EnumCreatureType.creature.name();
        }
        if (EntityLiving.class.isAssignableFrom(entityClass)) {
            return "living";
        }
        return "entity";
    }

    /**
     * Unlike classify, traits are not exclusive, so one class can gain several, such as both
     * "monster" and "animal".
     */
    private void addTraits(LOTREntityInfo.Builder builder, Class<?> entityClass) {
        if (IMob.class.isAssignableFrom(entityClass)) {
            builder.trait("monster");
        }
        if (IAnimals.class.isAssignableFrom(entityClass)) {
            builder.trait("animal");
        }
        if (EntityAmbientCreature.class.isAssignableFrom(entityClass)) {
            builder.trait("ambient");
        }
        if (IBossDisplayData.class.isAssignableFrom(entityClass)) {
            builder.trait("boss");
        }
        if (EntityTameable.class.isAssignableFrom(entityClass) || IEntityOwnable.class.isAssignableFrom(entityClass)) {
            builder.trait("tameable");
        }
    }

    private boolean isLotrEntityClass(Class<?> entityClass) {
        // The null check lets superclass walks end safely once getSuperclass reaches null.
        return entityClass != null && entityClass.getName().startsWith(LOTR_PACKAGE_PREFIX);
    }

    /**
     * Only a leading prefix is removed, so "lotr.Foo" → "Foo". Other names and null pass through
     * unchanged.
     */
    private String normalizeInternalName(String name) {
        return name != null && name.startsWith(LOTR_PACKAGE_PREFIX)
            ? name.substring(LOTR_PACKAGE_PREFIX.length())
            : name;
    }

    /**
     * Prefers the name the entity list reports for the instance. It falls back to the internal
     * name when there is no instance, when the result is null, or when the call throws.
     */
    private String resolveEntityId(Class<?> entityClass, String internalName, Entity entity) {
        try {
            if (entity == null) {
                return internalName;
            }
            String listName = EntityList.func_75621_b(entity);
            return listName == null ? internalName : listName;
        } catch (Throwable ignored) {
            return internalName;
        }
    }

    /**
     * An empty name also falls back to the internal name, so the display name is never empty
     * unless the internal name is.
     */
    private String resolveDisplayName(String internalName, Entity entity) {
        try {
            if (entity != null) {
                String name = entity.func_70005_c_();
                if (name != null && name.length() > 0) {
                    return name;
                }
            }
        } catch (Throwable ignored) {
        }
        return internalName;
    }

    /**
     * A case-sensitive substring test on the simple name, so "Fly" also matches "Butterfly". An
     * anonymous class has an empty simple name and never matches.
     */
    private boolean classNameContains(Class<?> entityClass, String... tokens) {
        String name = entityClass.getSimpleName();
        for (String token : tokens) {
            if (name.indexOf(token) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the LOTR classes of the superclass chain, including non-public declared methods, so a
     * method that only Minecraft's base classes declare does not count. A name match counts
     * whatever the parameters are.
     */
    private boolean hasMethod(Class<?> type, String... names) {
        // The walk stops at the first superclass outside the prefix, which is normally a Minecraft
        // base class.
        for (Class<?> current = type; isLotrEntityClass(current); current = current.getSuperclass()) {
            for (Method method : current.getDeclaredMethods()) {
                for (String name : names) {
                    if (method.getName().equals(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private Object readStaticField(Class<?> type, String... names) {
        return readField(type, null, names);
    }

    private Object readField(Object instance, String... names) {
        // The search starts at the runtime class, so fields declared in subclasses are found. The
        // instance must not be null.
        return readField(instance.getClass(), instance, names);
    }

    /**
     * At each class level every name is tried before moving to the superclass, and the first field
     * that reads without throwing wins. A field whose value is null gives the same result as a
     * missing field.
     */
    private Object readField(Class<?> type, Object instance, String... names) {
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            for (String name : names) {
                try {
                    Field field = current.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(instance);
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    private String stringField(Object instance, String name) {
        Object value = instance == null ? null : readField(instance, name);
        return value instanceof String ? (String) value : null;
    }

    private Float readFloatField(Object instance, String... names) {
        Object value = readField(instance, names);
        // Any Number is narrowed to float. Missing or non-numeric values give null.
        return value instanceof Number ? Float.valueOf(((Number) value).floatValue()) : null;
    }

    private Boolean readBooleanField(Object instance, String... names) {
        Object value = readField(instance, names);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    private Float invokeFloat(Object instance, String... names) {
        Object value = invoke(instance, names);
        return value instanceof Number ? Float.valueOf(((Number) value).floatValue()) : null;
    }

    private Boolean invokeBoolean(Object instance, String... names) {
        Object value = invoke(instance, names);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    /**
     * Finds no-argument methods of any access, declared by the class or a superclass. The first
     * name that invokes without throwing supplies the result.
     */
    private Object invoke(Object instance, String... names) {
        // Here names form the outer loop, the reverse of readField: the first name is searched
        // through the whole hierarchy before the second name is tried.
        for (String name : names) {
            for (Class<?> type = instance.getClass(); type != null; type = type.getSuperclass()) {
                try {
                    Method method = type.getDeclaredMethod(name);
                    method.setAccessible(true);
                    // Exceptions thrown by the invoked method itself are swallowed too, and the
                    // search moves on to the superclass or the next name.
                    return method.invoke(instance);
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }
}
