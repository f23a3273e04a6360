package com.pellavo.neiresources.compat.hbm;

/** The HBM-family variant HBMDetector finds: standard NTM, the RTM fork, or neither. */
public enum HBMVariant { UNKNOWN, STANDARD_NTM, RTM }
