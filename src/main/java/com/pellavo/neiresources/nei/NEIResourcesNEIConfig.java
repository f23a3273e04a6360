/*
 * NEI plugin entry point: on load it fills the resource registry, then registers the resource info
 * handler for both recipe and usage lookups.
 */
package com.pellavo.neiresources.nei;

import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;

import com.pellavo.neiresources.NEIResources;
import com.pellavo.neiresources.registry.NEIResourcesRegistry;
import com.pellavo.neiresources.util.NEIResourcesLog;

public class NEIResourcesNEIConfig implements IConfigureNEI {
    @Override
    public void loadConfig() {
        NEIResourcesLog.info("NEI plugin loaded.");
        NEIResourcesRegistry.registerAll();
        API.registerRecipeHandler(new ResourceInfoHandler());
        // Usage lookups get their own handler instance instead of sharing the recipe one.
        API.registerUsageHandler(new ResourceInfoHandler());
    }

    @Override
    public String getName() { return NEIResources.NAME; }

    @Override
    public String getVersion() { return NEIResources.VERSION; }
}
