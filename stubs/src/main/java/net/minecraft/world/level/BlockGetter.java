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
        // Fixed at -64 to 320 here; Minecraft takes the build range from the dimension type.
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
        // Samples every eighth of a block; Minecraft walks each crossed block and tests its shape,
        // so partial blocks and grazed corners can differ.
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
                return new BlockHitResult(entry(from, delta, pos), faceBetween(last, pos, delta), pos, false);
            }
            last = pos;
        }
        // The miss face favours y, then x, then z; Minecraft picks the largest axis, so delta (5,
        // 1, 0) gives DOWN here and WEST there.
        return BlockHitResult.m_82426_(ctx.to, faceBetween(last, last, delta), last);
    }

    // Where the line enters the block's cube: on its face, as the game's hit location lies.
    private static Vec3 entry(Vec3 from, Vec3 delta, BlockPos pos) {
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {delta.f_82479_, delta.f_82480_, delta.f_82481_};
        int[] lo = {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()};
        double enter = 0.0D;
        int axis = -1;
        for (int a = 0; a < 3; a++) {
            if (d[a] == 0.0D) continue;
            double t = Math.min((lo[a] - o[a]) / d[a], (lo[a] + 1 - o[a]) / d[a]);
            if (t > enter) {
                enter = t;
                axis = a;
            }
        }
        double[] hit = {o[0] + d[0] * enter, o[1] + d[1] * enter, o[2] + d[2] * enter};
        if (axis >= 0) hit[axis] = d[axis] > 0.0D ? lo[axis] : lo[axis] + 1;
        return new Vec3(hit[0], hit[1], hit[2]);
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
