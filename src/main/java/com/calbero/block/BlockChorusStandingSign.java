/*
 * Keeps all StandingSignBlock behaviour and the WoodType passed in; only the block entity created
 * for each placed sign is replaced.
 */
package com.calbero.block;

import com.calbero.tile.TileEntityChorusSign;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Standing (post-mounted) Chorus Forest wooden sign, backed by
 * {@link TileEntityChorusSign}.
 */
public class BlockChorusStandingSign extends StandingSignBlock {

    public BlockChorusStandingSign(BlockBehaviour.Properties properties, WoodType woodType) {
        super(properties, woodType);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Creates a TileEntityChorusSign rather than the parent's sign entity, and
        // BlockChorusWallSign creates the same type, so both Chorus sign forms share one tile
        // class.
        return new TileEntityChorusSign(pos, state);
    }
}
