package com.hbm.blocks;

/** Stand-in for HBM's block with several subtypes by metadata. */
public interface IBlockMulti {
    int getSubCount();
}
