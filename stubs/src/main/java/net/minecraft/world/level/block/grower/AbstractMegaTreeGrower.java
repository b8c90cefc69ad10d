// Stand-in for Minecraft's AbstractMegaTreeGrower: only the members calbero calls or overrides.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractMegaTreeGrower extends AbstractTreeGrower {
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213566_(RandomSource random);

    // Four saplings in a square grow the big tree from their north-west corner.
    @Override
    public boolean growTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        for (int dx = 0; dx >= -1; dx--) {
            for (int dz = 0; dz >= -1; dz--) {
                BlockPos corner = pos.m_7918_(dx, 0, dz);
                if (isSquare(level, corner, state)) {
                    ResourceKey<ConfiguredFeature<?, ?>> key = m_213566_(random);
                    // A null mega feature moves on to the other corners and then to single-sapling
                    // growth, while Minecraft's grower returns false there instead.
                    if (key == null) continue;
                    setSquare(level, corner, Blocks.f_50016_.m_49966_());
                    if (place(level, key, corner, random)) return true;
                    setSquare(level, corner, state);
                    return false;
                }
            }
        }
        return super.growTree(level, pos, state, random);
    }

    private static boolean isSquare(ServerLevel level, BlockPos corner, BlockState state) {
        for (int x = 0; x <= 1; x++) {
            for (int z = 0; z <= 1; z++) {
                if (!level.m_8055_(corner.m_7918_(x, 0, z)).m_60713_(state.m_60734_())) return false;
            }
        }
        return true;
    }

    private static void setSquare(ServerLevel level, BlockPos corner, BlockState state) {
        for (int x = 0; x <= 1; x++) {
            for (int z = 0; z <= 1; z++) {
                level.m_7731_(corner.m_7918_(x, 0, z), state, 4);
            }
        }
    }
}
