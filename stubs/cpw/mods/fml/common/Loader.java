package cpw.mods.fml.common;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for FML's mod loader: answers which mods are installed, and on loading a mod stand-in
 * runs its own preInit, as the game runs each mod.
 */
public class Loader {
    private static final Set<String> LOADED = new LinkedHashSet<String>();
    private static final Map<String, String> MOD_CLASSES = new LinkedHashMap<String, String>();

    static {
        MOD_CLASSES.put("hbm", "com.hbm.main.MainRegistry");
        MOD_CLASSES.put("lotr", "lotr.common.LOTRMod");
    }

    public static boolean isModLoaded(String modId) {
        return LOADED.contains(modId);
    }

    /** Installs the given mods beside this one; a mod with a stand-in registers its content. */
    public static void loadMods(Iterable<String> modIds) {
        for (String modId : modIds) {
            LOADED.add(modId);
            String modClass = MOD_CLASSES.get(modId);
            if (modClass == null) continue;
            try {
                Class.forName(modClass).getMethod("preInit").invoke(null);
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Unable to load mod " + modId, exception);
            }
        }
    }
}
