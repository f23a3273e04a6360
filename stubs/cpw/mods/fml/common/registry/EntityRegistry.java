package cpw.mods.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.EntityList;

/** Stand-in for FML's entity registry: a mod entity is named "modid.Name" in EntityList and has no global id. */
public class EntityRegistry {
    private static final EntityRegistry INSTANCE = new EntityRegistry();
    private final Map<Class<?>, EntityRegistration> entityClassRegistrations = new LinkedHashMap<Class<?>, EntityRegistration>();

    public static EntityRegistry instance() {
        return INSTANCE;
    }

    /**
     * FML's version also takes an entity id, the mod object and tracking settings; this stub has
     * none.
     */
    public static void registerModEntity(Class<?> entityClass, String entityName, String modId) {
        INSTANCE.entityClassRegistrations.put(entityClass, new EntityRegistration(entityName));
        EntityList.func_75618_a(entityClass, modId + "." + entityName, -1);
    }

    public static final class EntityRegistration {
        private final String entityName;

        EntityRegistration(String entityName) {
            this.entityName = entityName;
        }
    }
}
