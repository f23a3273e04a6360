/*
 * Providers add their resource entries to the given registry.
 */
package com.pellavo.neiresources.provider;

import com.pellavo.neiresources.registry.ResourceEntryRegistry;

public interface ResourceEntryProvider {
    void registerEntries(ResourceEntryRegistry registry);
}
