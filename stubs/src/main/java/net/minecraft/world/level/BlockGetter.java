// Stand-in for Minecraft's BlockGetter: only the members calbero calls or overrides.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
    BlockState m_8055_(BlockPos pos);

    BlockEntity m_7702_(BlockPos pos);

    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    default int m_141937_() {
        return -64;
    }

    @Override
    default int m_151558_() {
        return 320;
    }

    // Steps along the segment and stops at the first block the context counts as solid.
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.from;
        Vec3 delta = ctx.to.m_82546_(from);
        double length = delta.m_82553_();
        int steps = Math.max(1, (int) Math.ceil(length * 8));
        BlockPos last = new BlockPos((int) Math.floor(from.f_82479_), (int) Math.floor(from.f_82480_), (int) Math.floor(from.f_82481_));
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = new BlockPos((int) Math.floor(p.f_82479_), (int) Math.floor(p.f_82480_), (int) Math.floor(p.f_82481_));
            BlockState state = m_8055_(pos);
            boolean solid = !state.m_60795_() && !state.m_278721_()
                    && (ctx.block != ClipContext.Block.COLLIDER || state.m_60734_().properties().hasCollision);
            boolean fluid = ctx.fluid != ClipContext.Fluid.NONE && !state.m_60819_().isEmpty();
            if (solid || fluid) {
                return new BlockHitResult(p, faceBetween(last, pos, delta), pos, false);
            }
            last = pos;
        }
        return BlockHitResult.m_82426_(ctx.to, faceBetween(last, last, delta), last);
    }

    private static Direction faceBetween(BlockPos from, BlockPos to, Vec3 delta) {
        int dx = from.m_123341_() - to.m_123341_(), dy = from.m_123342_() - to.m_123342_(), dz = from.m_123343_() - to.m_123343_();
        if (dx == 0 && dy == 0 && dz == 0) {
            dx = (int) -Math.signum(delta.f_82479_);
            dy = (int) -Math.signum(delta.f_82480_);
            dz = (int) -Math.signum(delta.f_82481_);
        }
        if (dy != 0) return dy > 0 ? Direction.UP : Direction.DOWN;
        if (dx != 0) return dx > 0 ? Direction.EAST : Direction.WEST;
        return dz > 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
