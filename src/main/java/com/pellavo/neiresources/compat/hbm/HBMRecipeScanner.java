/*
 * Declares a recipe scanner whose scan returns an empty, immutable list of info pages.
 */
package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.api.info.InfoPage;

import java.util.Collections;
import java.util.List;

/** Explicit HBM recipe scanner root. */
public final class HBMRecipeScanner {
  public List<InfoPage> scan() {
    return Collections.emptyList();
  }
}
