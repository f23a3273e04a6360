/*
 * Reads the scanned loot entries only to log how many there are; the registry passed in is left
 * untouched.
 */
package com.pellavo.neiresources.provider.auto;

import com.pellavo.neiresources.introspection.RegistryIntrospectionService;
import com.pellavo.neiresources.provider.ResourceEntryProvider;
import com.pellavo.neiresources.registry.ResourceEntryRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

public final class LootAutoProvider implements ResourceEntryProvider {
    @Override
    public void registerEntries(ResourceEntryRegistry registry) {
        int count = RegistryIntrospectionService.INSTANCE.getLootEntries().size();
        NEIResourcesLog
                .info("Loot auto provider registered " + count + " entries.");
    }
}
