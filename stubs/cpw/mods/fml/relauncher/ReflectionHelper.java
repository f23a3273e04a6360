package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;

/** Stand-in for FML's reflection helper. */
public class ReflectionHelper {
    /** The first declared field of these names, made accessible; throws when none exists. */
    public static Field findField(Class<?> type, String... names) {
        for (String name : names) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // Try the next name.
            }
        }
        throw new IllegalArgumentException("No field " + String.join("/", names) + " in " + type.getName());
    }
}
