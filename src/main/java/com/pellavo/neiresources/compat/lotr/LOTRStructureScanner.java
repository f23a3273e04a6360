/*
 * Returns the same gameplay info pages from LOTRGameplayInfoScanner that the spawn scanner
 * returns, logging that scanner's structure coverage count first; it builds no pages itself.
 */
package com.pellavo.neiresources.compat.lotr;

import com.pellavo.neiresources.api.info.InfoPage;
import com.pellavo.neiresources.util.NEIResourcesLog;

import java.util.List;

public final class LOTRStructureScanner {
    public List<InfoPage> scan() {
        List<InfoPage> pages = LOTRGameplayInfoScanner.getPages();
        NEIResourcesLog.debug("LOTR structure scanner populated gameplay structure data for "
                + LOTRGameplayInfoScanner.getStructureCoverage() + " entities.");
        return pages;
    }
}
