/*
 * Probes for HBM classes without initialising them and packs the findings into an immutable
 * result. HBM counts as loaded if any of three core classes or the RTM API class is present. When
 * the API class exists, its static methods decide the variant and optionally supply a variant name
 * and an API version.
 */
package com.pellavo.neiresources.compat.hbm;

import java.lang.reflect.Method;

public final class HBMDetector {
    public final boolean hbmLoaded;
    public final HBMVariant variant;
    public final boolean rtmApiFound;
    public final boolean ntmSpaceFound;
    public final String rtmVariant;
    public final int apiVersion;

    private HBMDetector(boolean hbmLoaded, HBMVariant variant, boolean rtmApiFound,
                        boolean ntmSpaceFound, String rtmVariant, int apiVersion) {
        this.hbmLoaded = hbmLoaded; this.variant = variant; this.rtmApiFound = rtmApiFound;
        this.ntmSpaceFound = ntmSpaceFound; this.rtmVariant = rtmVariant; this.apiVersion = apiVersion;
    }

    public static HBMDetector detect() {
        boolean api = exists("com.hbm.api.RTMApi");
        boolean space = exists("com.hbm.dim.SolarSystem") || exists("com.hbm.dim.orbit.WorldProviderOrbit") || exists("com.hbm.dim.WorldProviderMoon");
        boolean hbm = exists("com.hbm.main.MainRegistry") || exists("com.hbm.blocks.ModBlocks") || exists("com.hbm.items.ModItems") || api;
        String variantName = null; int version = -1; HBMVariant variant = HBMVariant.UNKNOWN;

        if (api) {
            try {
                Class<?> c = Class.forName("com.hbm.api.RTMApi");
                Method isRTM = c.getDeclaredMethod("isRTM");
                Object value = isRTM.invoke(null);
                // Only an exact Boolean.TRUE marks RTM; false, null or any other value leaves the
                // variant UNKNOWN.
                if (Boolean.TRUE.equals(value)) variant = HBMVariant.RTM;
                // String.valueOf turns a null return into the text "null"; a missing method leaves
                // variantName null.
                try { Method variantMethod = c.getDeclaredMethod("getVariant"); variantName = String.valueOf(variantMethod.invoke(null)); } catch (Throwable ignored) {}
                // Stays -1 when the method is absent or its result is not a Number.
                try { Method versionMethod = c.getDeclaredMethod("getApiVersion"); version = ((Number) versionMethod.invoke(null)).intValue(); } catch (Throwable ignored) {}
            } catch (Throwable ignored) {}
        }
        // STANDARD_NTM needs the API class to be absent: core classes with no API give
        // STANDARD_NTM, while an API whose isRTM is false stays UNKNOWN.
        if (variant == HBMVariant.UNKNOWN && hbm && !api) variant = HBMVariant.STANDARD_NTM;
        return new HBMDetector(hbm, variant, api, space, variantName, version);
    }

    /**
     * With initialize set to false, static initialisers do not run; any Throwable while resolving
     * counts as absent.
     */
    static boolean exists(String name){try{Class.forName(name,false,HBMDetector.class.getClassLoader());return true;}catch(Throwable t){return false;}}
}
