/*
 * Contract for a switchable feature that adds entries to the resource registry.
 */
package com.pellavo.neiresources.module;

import com.pellavo.neiresources.registry.ResourceEntryRegistry;

public interface NEIResourcesModule {
    String getId();

    boolean isEnabled();

    void register(ResourceEntryRegistry registry);
}
