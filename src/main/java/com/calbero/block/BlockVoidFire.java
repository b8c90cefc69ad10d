/*
 * Extends FireBlock but pins it in place. On contact, the parent's handling runs, and then, where
 * f_46443_ is false, living entities get CORRUPTED_HEART and a burn time of at least
 * LINGER_FIRE_TICKS. The animate hook adds an occasional sound and five particles per call. Every
 * update, tick and neighbour hook is overridden to do nothing or to keep the state, so the fire
 * stays exactly as placed.
 */
package com.calbero.block;

import com.calbero.registry.AbyssalBlocks;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Void Fire — a fire block that applies Corrupted Heart to living entities
 * standing in it and sets them alight. It never spreads, can survive
 * anywhere and ignores neighbour updates.
 */
public class BlockVoidFire extends FireBlock {

    private static final int CORRUPTED_HEART_DURATION = 200; // 10 seconds
    private static final int LINGER_FIRE_TICKS = 80;         // 4 seconds of burning

    public BlockVoidFire(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // The parent's contact handling always runs first, on both sides; the early returns below
        // only skip the extra effects.
        super.m_7892_(state, level, pos, entity);
        if (level.f_46443_) return;
        if (!(entity instanceof LivingEntity living)) return;
        if (living.m_5825_()) return; // fire-immune entities are skipped

        // Corrupted Heart, amplifier 0, for 10 seconds.
        living.m_7292_(new MobEffectInstance(
                WaterDragonEffects.CORRUPTED_HEART.get(),
                CORRUPTED_HEART_DURATION,
                0,
                false,
                true));

        // Keep the entity burning for at least LINGER_FIRE_TICKS.
        if (living.m_20094_() < LINGER_FIRE_TICKS) {
            // The burn time is only ever raised: if m_20094_ returns 100, nothing changes, and if
            // it returns 30, m_7311_(80) is called.
            living.m_7311_(LINGER_FIRE_TICKS);
        }
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Roughly one call in 24 plays f_11936_ at the block centre, with volume and pitch both
        // drawn fresh from random.
        if (random.m_188503_(24) == 0) {
            level.m_7785_(
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.5,
                    pos.m_123343_() + 0.5,
                    SoundEvents.f_11936_,
                    SoundSource.BLOCKS,
                    1.0F + random.m_188501_(),
                    random.m_188501_() * 0.7F + 0.3F,
                    false);
        }
        // Void flame particles spread over the whole block.
        for (int i = 0; i < 3; ++i) {
            // x and z span the whole block while y adds 0.5 to half the draw, keeping particles in
            // the upper half; a y draw of 0.4 gives pos.y + 0.7.
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + random.m_188500_() * 0.5 + 0.5;
            double z = pos.m_123343_() + random.m_188500_();
            level.m_7106_(WaterDragonParticles.VOID_FLAME.get(), x, y, z, 0.0, 0.0, 0.0);
        }
        // A couple of vanilla particles mixed in.
        for (int i = 0; i < 2; ++i) {
            // Same placement rule as the loop above, adding two f_123755_ particles for each batch
            // of three VOID_FLAME ones.
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + random.m_188500_() * 0.5 + 0.5;
            double z = pos.m_123343_() + random.m_188500_();
            level.m_7106_(ParticleTypes.f_123755_, x, y, z, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Always the default Void Fire state, regardless of position.
     */
    public static BlockState getVoidFireStateForPlacement(net.minecraft.world.level.BlockGetter level, BlockPos pos) {
        // Both arguments are ignored, so the result is one fixed state whatever level or position
        // is passed.
        return com.calbero.registry.AbyssalBlocks.VOID_FIRE.get().m_49966_();
    }

    @Override
    public boolean isBurning(BlockState state, net.minecraft.world.level.BlockGetter level, BlockPos pos) {
        // Reports burning for every state and position, with no check of the block below.
        return true;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Returns true unconditionally, so this hook applies no condition on the surrounding
        // blocks.
        return true;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // no-op
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // no-op
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // no-op: never spreads
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // no-op
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Returns the incoming state unchanged for every neighbour change, so this hook never
        // swaps the fire for another state or removes it.
        return state;
    }
}
