package lotr.common.entity;

import cpw.mods.fml.common.registry.EntityRegistry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.StatCollector;

/** Stand-in for LOTR's entity table: each creature's own id, which its spawn egg carries as damage. */
public class LOTREntities {
    public static Map<String, Integer> stringToIDMapping = new HashMap<String, Integer>();
    private static final Map<Class<?>, Integer> CLASS_TO_ID = new HashMap<Class<?>, Integer>();
    private static final Map<Integer, String> ID_TO_STRING = new HashMap<Integer, String>();

    /** Registers a creature as "lotr.<name>"; an id of 0 or less gives it none, and no egg. */
    public static void registerCreature(Class<?> entityClass, String name, int id, String displayName) {
        EntityRegistry.registerModEntity(entityClass, name, "lotr");
        StatCollector.add("entity.lotr." + name + ".name", displayName);
        if (id <= 0) return;
        stringToIDMapping.put("lotr." + name, id);
        CLASS_TO_ID.put(entityClass, id);
        ID_TO_STRING.put(id, "lotr." + name);
    }

    public static int getEntityIDFromClass(Class<?> entityClass) {
        Integer id = CLASS_TO_ID.get(entityClass);
        return id == null ? 0 : id;
    }

    public static String getStringFromID(int id) {
        return ID_TO_STRING.get(id);
    }
}
