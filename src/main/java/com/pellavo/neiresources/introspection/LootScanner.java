package com.pellavo.neiresources.introspection;

import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.Collections;
import java.util.List;

/**
 * A safe loot-entry scanner. Forge 1.7.10's ChestGenHooks has no stable public
 * enumeration API for all registered categories, so this scanner reports no
 * entries.
 */
public final class LootScanner {

    /**
     * This always returns an empty list. Nothing is cached, so both debug lines are logged on
     * every call.
     */
    public synchronized List<LootEntry> scan() {
        NEIResourcesLog.debug("Loot scanner disabled: Forge 1.7.10 ChestGenHooks does not expose a stable public enumeration API for all registered categories without invasive reflection.");
        NEIResourcesLog.debug("Loot scanner discovered 0 entries.");
        return Collections.emptyList();
    }

    /**
     * Has no fields, because no entries are ever produced.
     */
    public static final class LootEntry {
    }
}
