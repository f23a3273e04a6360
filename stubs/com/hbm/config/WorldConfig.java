package com.hbm.config;

/** Stand-in for HBM's world-generation settings: ore attempts per chunk. */
public class WorldConfig {
    public static int uraniumSpawn = 6;
    public static int titaniumSpawn = 8;
    public static int zincSpawn = 5;
    public static int lithiumSpawn = 6;
}
