/*
 * Holds the mod version string; the private constructor prevents instances.
 */
package com.pellavo.neiresources;

public final class NEIResourcesVersion {
    public static final String VERSION = "1.0.4.2";

    private NEIResourcesVersion() {
    }
}
