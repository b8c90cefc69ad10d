/*
 * A sapling block whose growth comes from the AbstractTreeGrower passed in; the only change is a
 * wider set of blocks it may stand on.
 */
package com.calbero.block;

import com.calbero.registry.ChorusForestBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Chorus Forest sapling — a vanilla sapling that can additionally be planted
 * on End grass.
 */
public class BlockChorusSapling extends SaplingBlock {

    public BlockChorusSapling(AbstractTreeGrower grower, BlockBehaviour.Properties properties) {
        super(grower, properties);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // ENDGRASS and Blocks.f_50259_ are checked first and the parent's soil rule is the
        // fallback, so every soil the parent accepts still works.
        return state.m_60713_(ChorusForestBlocks.ENDGRASS.get())
                || state.m_60713_(Blocks.f_50259_)
                || super.m_6266_(state, level, pos);
    }
}
