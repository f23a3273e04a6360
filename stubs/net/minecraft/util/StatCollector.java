package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's translation table (en_US), filled by the game and mod stand-ins. */
public class StatCollector {
    private static final Map<String, String> TRANSLATIONS = new HashMap<String, String>();

    /** The translation of a key, or the key itself when none is known. */
    public static String func_74838_a(String key) {
        String value = TRANSLATIONS.get(key);
        return value == null ? key : value;
    }

    /** Adds a translation, as a language file or a mod does. */
    public static void add(String key, String value) {
        TRANSLATIONS.put(key, value);
    }
}
