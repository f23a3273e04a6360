package com.pellavo.neiresources.compat;

/**
 * Describes one optional compatibility module without forcing the target mod on the compile classpath.
 */
public final class CompatModule {
    private final String modId;
    private final String displayName;
    private final String className;

    /**
     * No argument is checked. modId goes to Loader.isModLoaded and className to Class.forName
     * exactly as given.
     */
    public CompatModule(String modId, String displayName, String className) {
        this.modId = modId;
        this.displayName = displayName;
        this.className = className;
    }

    public String getModId() {
        return modId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getClassName() {
        return className;
    }
}
