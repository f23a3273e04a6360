/*
 * Returns the gameplay info pages built by LOTRGameplayInfoScanner, after logging how many
 * entities that scanner reports spawn coverage for; it builds no pages itself.
 */
package com.pellavo.neiresources.compat.lotr;

import com.pellavo.neiresources.api.info.InfoPage;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.List;

public final class LOTRSpawnScanner {
    public List<InfoPage> scan() {
        List<InfoPage> pages = LOTRGameplayInfoScanner.getPages();
        NEIResourcesLog.debug("LOTR spawn scanner populated gameplay spawn data for "
                + LOTRGameplayInfoScanner.getSpawnCoverage() + " entities.");
        return pages;
    }
}
