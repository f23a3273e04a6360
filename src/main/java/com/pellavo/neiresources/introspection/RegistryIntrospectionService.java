/*
 * Singleton facade over five registry scanners. Each getter forwards to the matching scanner's
 * scan method and returns that list as is.
 */
package com.pellavo.neiresources.introspection;

import java.util.List;

public final class RegistryIntrospectionService {
    /**
     * This is the only instance, since the constructor is private.
     */
    public static final RegistryIntrospectionService INSTANCE = new RegistryIntrospectionService();

    /**
     * Scanners are created once with the service and reused by every call.
     */
    private final OreDictionaryScanner oreDictionaryScanner = new OreDictionaryScanner();
    private final BlockDropScanner blockDropScanner = new BlockDropScanner();
    private final EntitySpawnScanner entitySpawnScanner = new EntitySpawnScanner();
    private final FurnaceRecipeScanner furnaceRecipeScanner = new FurnaceRecipeScanner();
    private final LootScanner lootScanner = new LootScanner();

    private RegistryIntrospectionService() {
    }

    /**
     * Nothing is cached here, so every call runs a fresh scan.
     */
    public List<OreDictionaryScanner.OreDictionaryEntry> getOreDictionaryEntries() {
        return oreDictionaryScanner.scan();
    }

    public List<BlockDropScanner.BlockDropEntry> getBlockDropEntries() {
        return blockDropScanner.scan();
    }

    public List<EntitySpawnScanner.EntitySpawnEntry> getEntitySpawnEntries() {
        return entitySpawnScanner.scan();
    }

    public List<FurnaceRecipeScanner.FurnaceRecipeEntry> getFurnaceRecipeEntries() {
        return furnaceRecipeScanner.scan();
    }

    public List<LootScanner.LootEntry> getLootEntries() {
        return lootScanner.scan();
    }
}
