/*
 * Keeps all StandingSignBlock behaviour and the WoodType passed in; only the block entity created
 * for each placed sign is replaced.
 */
package com.calbero.block;

import com.calbero.tile.TileEntityDreadwoodSign;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Standing (post-mounted) Dreadwood sign, backed by
 * {@link TileEntityDreadwoodSign}.
 */
public class BlockDreadwoodStandingSign extends StandingSignBlock {

    public BlockDreadwoodStandingSign(BlockBehaviour.Properties properties, WoodType woodType) {
        super(properties, woodType);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Creates a TileEntityDreadwoodSign instead of the parent's sign entity, and
        // BlockDreadwoodWallSign creates the same type, so both Dreadwood sign forms share one
        // tile class.
        return new TileEntityDreadwoodSign(pos, state);
    }
}
