package com.kuba6000.mobsinfo.api;

import net.minecraft.world.World;

/** Stand-in for MobsInfo's world in which it builds mobs for its pages. */
public class DummyWorld extends World {
}
