/*
 * Bonemeal handling is split into three steps: a gate that looks only at the block directly above,
 * a success check that always passes, and a server-level action. That action tries a few random
 * spots near the block above and places the default GLOWING_FLOWERS state wherever a spot passes
 * m_46859_ and the flowers' own m_60710_ check.
 */
package com.calbero.block;

import com.calbero.registry.ChorusForestBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Grass block that lives in the End. Bonemealing it scatters glowing flowers
 * around the block above it.
 */
public class BlockEndGrass extends Block implements BonemealableBlock {

    public BlockEndGrass(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Only the position directly above matters; the grass block's own state and isClient are
        // ignored.
        return level.m_8055_(pos.m_7494_()).m_60795_();
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos above = pos.m_7494_();
        // 2-5 attempts spread over a 5x3x5 area around the block above.
        int attempts = 2 + random.m_188503_(4);
        // The state is read once and reused for every attempt.
        BlockState flowers = ChorusForestBlocks.GLOWING_FLOWERS.get().m_49966_();
        for (int i = 0; i < attempts; i++) {
            // A worked case: pos (10,64,10) gives above (10,65,10), and draws of 4, 0 and 2 give
            // the offset (2,-1,0), so the target is (12,64,10), level with the grass itself.
            BlockPos target = above.m_7918_(random.m_188503_(5) - 2, random.m_188503_(3) - 1, random.m_188503_(5) - 2);
            if (level.m_46859_(target) && flowers.m_60710_(level, target)) {
                level.m_7731_(target, flowers, 3);
            }
        }
    }
}
