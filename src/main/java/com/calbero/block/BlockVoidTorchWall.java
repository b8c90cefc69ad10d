/*
 * A wall torch with the floor torch's particle pattern, except that the emission point is moved by
 * -0.27 times the x and z components of the block's f_58119_ direction.
 */
package com.calbero.block;

import com.calbero.registry.WaterDragonParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Void torch — wall variant. Matches vanilla {@link net.minecraft.world.level.block.WallTorchBlock}
 * behavior (particles offset to mount point based on facing).
 */
public class BlockVoidTorchWall extends WallTorchBlock {

    public BlockVoidTorchWall(BlockBehaviour.Properties properties) {
        super(properties, ParticleTypes.f_123744_);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Reads the direction from the state on every call, so each placed torch's own facing
        // drives its offset.
        Direction direction = state.m_61143_(f_58119_);
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.7;
        double z = pos.m_123343_() + 0.5;
        // Only x and z move: for a direction with m_122429_ 1 and m_122431_ 0, a torch at (0,64,0)
        // emits at (0.23,64.7,0.5).
        double ox = -0.27 * direction.m_122429_();
        double oz = -0.27 * direction.m_122431_();
        level.m_7106_(WaterDragonParticles.VOID_FLAME.get(), x + ox, y, z + oz, 0.0, 0.0, 0.0);
        // About one call in four adds f_123762_ at the same offset point.
        if (random.m_188503_(4) == 0) {
            level.m_7106_(ParticleTypes.f_123762_, x + ox, y, z + oz, 0.0, 0.0, 0.0);
        }
    }
}
