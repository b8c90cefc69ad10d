// Stand-in for Minecraft's FireBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends BaseFireBlock {
    public FireBlock(BlockBehaviour.Properties properties) {
        super(properties, 1.0F);
    }

    // Fire needs a non-air block below it.
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Any non-air block below counts here, unlike Minecraft, which needs a sturdy top face
        // below or a flammable neighbour.
        return !level.m_8055_(pos.m_7495_()).m_60795_();
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        return m_7898_(state, level, pos) ? state : Blocks.f_50016_.m_49966_();
    }
}
