/*
 * A floor torch whose m_214162_ replaces the parent's: each call emits one VOID_FLAME particle at
 * a fixed point and sometimes one f_123762_ particle at the same spot.
 */
package com.calbero.block;

import com.calbero.registry.WaterDragonParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Void torch — floor variant. Mirrors vanilla {@link net.minecraft.world.level.block.TorchBlock}
 * but emits the void flame particle.
 */
public class BlockVoidTorch extends TorchBlock {

    public BlockVoidTorch(BlockBehaviour.Properties properties) {
        super(properties, ParticleTypes.f_123744_); // unused; m_214162_ is overridden
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        double x = pos.m_123341_() + 0.5;
        // The point is the block centre on x and z and 0.7 up, so pos (3,70,-4) gives
        // (3.5,70.7,-3.5).
        double y = pos.m_123342_() + 0.7;
        double z = pos.m_123343_() + 0.5;
        level.m_7106_(WaterDragonParticles.VOID_FLAME.get(), x, y, z, 0.0, 0.0, 0.0);
        // When m_188503_(4) returns 0, about one call in four, an f_123762_ particle is added.
        if (random.m_188503_(4) == 0) {
            level.m_7106_(ParticleTypes.f_123762_, x, y, z, 0.0, 0.0, 0.0);
        }
    }
}
