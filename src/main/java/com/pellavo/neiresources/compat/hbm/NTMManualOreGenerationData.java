package com.pellavo.neiresources.compat.hbm;

/**
 * Standard NTM ore table. This code has no ore rows of standard NTM's own, so it carries the shared
 * base rows as they are.
 */
public final class NTMManualOreGenerationData extends HBMManualOreGenerationData {
}
