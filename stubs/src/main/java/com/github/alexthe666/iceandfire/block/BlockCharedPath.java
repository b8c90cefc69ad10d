// Stand-in for Ice and Fire's BlockCharedPath: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A burnt path (dragon type 0 fire, 1 ice, 2 lightning): a solid block placed on it smushes it into its type's dirt. */
public class BlockCharedPath extends BlockReturningState {
    private final int dragonType;

    public BlockCharedPath(int dragonType) {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(0.6F, 0.6F).m_60977_(), Blocks.f_50493_.m_49966_());
        this.dragonType = dragonType;
    }

    public BlockState getSmushedState(int dragonType) {
        return switch (dragonType) {
            case 1 -> IafBlockRegistry.FROZEN_DIRT.get().m_49966_();
            case 2 -> Blocks.f_50493_.m_49966_();
            default -> IafBlockRegistry.CHARRED_DIRT.get().m_49966_();
        };
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) {
        if (direction == Direction.UP && neighborState.m_280296_()) {
            return this.getSmushedState(this.dragonType);
        }
        return state;
    }
}
