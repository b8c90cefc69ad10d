/*
 * Keeps all WallSignBlock behaviour and the WoodType passed in; only the block entity created for
 * each placed sign is replaced.
 */
package com.calbero.block;

import com.calbero.tile.TileEntityChorusSign;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Wall-mounted Chorus Forest wooden sign, backed by
 * {@link TileEntityChorusSign}.
 */
public class BlockChorusWallSign extends WallSignBlock {

    public BlockChorusWallSign(BlockBehaviour.Properties properties, WoodType woodType) {
        super(properties, woodType);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Returns the same TileEntityChorusSign type as BlockChorusStandingSign, so wall and
        // standing Chorus signs share one tile class.
        return new TileEntityChorusSign(pos, state);
    }
}
