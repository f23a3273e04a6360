package com.hbm.api;

/** Stand-in for the API of HBM's RTM fork, by which the RTM variant is told apart. */
public class RTMApi {
    public static boolean isRTM() {
        return true;
    }

    public static String getVariant() {
        return "RTM";
    }

    public static int getApiVersion() {
        return 1;
    }
}
