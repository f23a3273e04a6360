package com.hbm.blocks;

import com.hbm.dim.SolarSystem;

import net.minecraft.block.Block;

/** Stand-in for HBM's ore with one variant (metadata) per body of the solar system. */
public class BlockPlanetOre extends Block implements IBlockMulti {
    public BlockPlanetOre(String name, String displayName) {
        super(name, displayName);
    }

    @Override
    public int getSubCount() {
        return SolarSystem.Body.values().length;
    }
}
