/*
 * Biome scanning whose scan always returns an empty immutable list, so callers count zero pages.
 */
package com.pellavo.neiresources.compat.lotr;

import com.pellavo.neiresources.api.info.InfoPage;

import java.util.Collections;
import java.util.List;

public final class LOTRBiomeScanner {
    public List<InfoPage> scan() {
        return Collections.emptyList();
    }
}
