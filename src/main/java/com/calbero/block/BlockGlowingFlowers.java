/*
 * Keeps BushBlock behaviour but adds ENDGRASS and f_50259_ to the accepted soils and reports the
 * flat SHAPE from m_5940_. BlockEndGrass places this block's default state when bonemealed, after
 * checking m_60710_ at each target.
 */
package com.calbero.block;

import com.calbero.registry.ChorusForestBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Ambient glowing flowers for the Chorus Forest — a thin floor carpet that
 * grows on End grass as well as the usual bush soils.
 */
public class BlockGlowingFlowers extends BushBlock {

    // Full block footprint, 1/16 tall.
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 1, 16);

    public BlockGlowingFlowers(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // End grass and f_50259_ in addition to the vanilla bush soils.
        return state.m_60713_(ChorusForestBlocks.ENDGRASS.get())
                || state.m_60713_(Blocks.f_50259_)
                || super.m_6266_(state, level, pos);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same SHAPE is returned for every state, position and context, so the outline never
        // varies.
        return SHAPE;
    }
}
