/*
 * Supplies no recipe info pages: scan always returns the empty immutable list.
 */
package com.pellavo.neiresources.compat.lotr;

import com.pellavo.neiresources.api.info.InfoPage;

import java.util.Collections;
import java.util.List;

public final class LOTRRecipeInfoScanner {
    public List<InfoPage> scan() {
        return Collections.emptyList();
    }
}
