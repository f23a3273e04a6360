/*
 * Static helpers that add a fixed prefix to each message and forward it to the mod's shared
 * logger. Debug messages pass through only while the config flag is set and are written at info
 * level with an extra tag.
 */
package com.pellavo.neiresources.util;

import com.pellavo.neiresources.NEIResources;
import com.pellavo.neiresources.config.NEIResourcesConfig;

public final class NEIResourcesLog {

    private static final String PREFIX = "[NEI Resources] ";

    private NEIResourcesLog() {
    }

    public static void info(String message) {
        NEIResources.LOGGER.info(PREFIX + message);
    }

    public static void warn(String message) {
        NEIResources.LOGGER.warn(PREFIX + message);
    }

    public static void warn(String message, Throwable throwable) {
        NEIResources.LOGGER.warn(PREFIX + message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        NEIResources.LOGGER.error(PREFIX + message, throwable);
    }

    /** Logged only when debug logging is enabled in the config. */
    public static void debug(String message) {
        // The flag is read on every call, so changing it at runtime takes effect for the next
        // message.
        if (NEIResourcesConfig.debugLogging) {
            NEIResources.LOGGER.info(PREFIX + "[debug] " + message);
        }
    }
}
