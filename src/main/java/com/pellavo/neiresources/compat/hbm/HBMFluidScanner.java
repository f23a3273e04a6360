/*
 * Fluid scanner whose scan always returns an empty, immutable list.
 */
package com.pellavo.neiresources.compat.hbm;

import com.pellavo.neiresources.api.info.InfoPage;

import java.util.Collections;
import java.util.List;

public final class HBMFluidScanner { public List<InfoPage> scan(){return Collections.emptyList();}}
