/*
 * Maps world positions to a fixed arena layout measured from an origin block, and opens or closes
 * the arena's doorway. The origin is worked out either from a known throne position or from a
 * nearby boss entity that reports it. Containment is then tested in local coordinates against a
 * fixed box. The doorway is sealed by placing dread stone bricks and opened by clearing them. One
 * sampled doorway block acts as the sealed flag, so seal and unseal each act only when that flag
 * is in the opposite state.
 */
package com.calbero.world.structure;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.calbero.entity.IMarigoldBoss;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public final class DreadArena {
    /**
     * All local offsets are measured from the origin that originFromThrone returns. The throne
     * values must match those in DreadTemplePiece, or an origin found from a throne will be
     * misplaced.
     */
    public static final int CENTER_LOCAL_X = 23;
    public static final int CENTER_LOCAL_Y = 1;
    public static final int CENTER_LOCAL_Z = 23;
    public static final int THRONE_LOCAL_X = 8;
    public static final int THRONE_LOCAL_Y = 2;
    public static final int THRONE_LOCAL_Z = 23;
    /**
     * The doorway is the wall at local x 40, spanning z 22 to 24 and y 1 to 4, which is twelve
     * blocks in all.
     */
    public static final int DOORWAY_LOCAL_X = 40;
    public static final int DOORWAY_LOCAL_Z_MIN = 22;
    public static final int DOORWAY_LOCAL_Z_MAX = 24;
    public static final int DOORWAY_LOCAL_Y_MIN = 1;
    public static final int DOORWAY_LOCAL_Y_MAX = 4;
    /**
     * This is the inclusive local box that contains tests. Its Y range of -64 to 48 is far taller
     * than the doorway, so a position well above or below the floor still counts as inside.
     */
    public static final int ARENA_LOCAL_MIN_X = 5;
    public static final int ARENA_LOCAL_MAX_X = 41;
    public static final int ARENA_LOCAL_MIN_Z = 5;
    public static final int ARENA_LOCAL_MAX_Z = 41;
    public static final int ARENA_LOCAL_MIN_Y = -64;
    public static final int ARENA_LOCAL_MAX_Y = 48;

    /**
     * This is the half-width of the cube searched in findArenaOrigin. A boss farther away than
     * this on any axis is not found, even if its arena contains the position.
     */
    private static final double BOSS_SEARCH_RADIUS = 64.0;

    private DreadArena() {}

    /** Arena origin derived from the temple's throne position. */
    public static BlockPos originFromThrone(BlockPos throneWorldPos) {
        // For example, a throne at (108, 66, 223) gives the origin (100, 64, 200).
        return throneWorldPos.m_7918_(-THRONE_LOCAL_X, -THRONE_LOCAL_Y, -THRONE_LOCAL_Z);
    }

    /** Arena center derived from the arena origin. */
    public static BlockPos center(BlockPos arenaOrigin) {
        return arenaOrigin.m_7918_(CENTER_LOCAL_X, CENTER_LOCAL_Y, CENTER_LOCAL_Z);
    }

    /** Whether {@code worldPos} lies inside the fixed arena bounding box. */
    public static boolean contains(BlockPos arenaOrigin, BlockPos worldPos) {
        if (arenaOrigin == null || worldPos == null) {
            return false;
        }
        // Convert to local coordinates. With origin (100, 64, 200), the world position (141, 70,
        // 241) becomes (41, 6, 41), the inclusive maximum corner, so it is inside; x 142 would not
        // be.
        int lx = worldPos.m_123341_() - arenaOrigin.m_123341_();
        int ly = worldPos.m_123342_() - arenaOrigin.m_123342_();
        int lz = worldPos.m_123343_() - arenaOrigin.m_123343_();
        return lx >= ARENA_LOCAL_MIN_X && lx <= ARENA_LOCAL_MAX_X
            && ly >= ARENA_LOCAL_MIN_Y && ly <= ARENA_LOCAL_MAX_Y
            && lz >= ARENA_LOCAL_MIN_Z && lz <= ARENA_LOCAL_MAX_Z;
    }

    /**
     * Locate the arena origin for a position by searching for a nearby
     * {@link IMarigoldBoss} whose arena contains that position.
     */
    public static BlockPos findArenaOrigin(Level level, BlockPos playerWorldPos) {
        if (level == null || playerWorldPos == null) {
            return null;
        }
        AABB search = new AABB(playerWorldPos).m_82400_(BOSS_SEARCH_RADIUS);
        List<Entity> stands = level.m_6443_(Entity.class, search, e -> e instanceof IMarigoldBoss);
        // The first boss whose arena contains the position wins. Where arenas overlap, the result
        // depends on the order in which the level returns the entities.
        for (Entity entity : stands) {
            BlockPos origin = ((IMarigoldBoss) entity).getArenaOrigin();
            if (origin != null && contains(origin, playerWorldPos)) {
                return origin;
            }
        }
        return null;
    }

    /**
     * Dread stone bricks serve as the barrier. The checks compare only the block and not the full
     * state, so any state of that block counts as a barrier.
     */
    private static BlockState barrierState() {
        return IafBlockRegistry.DREAD_STONE_BRICKS.get().m_49966_();
    }

    /**
     * Only the lowest doorway block at the smallest z is sampled. If that one block is removed,
     * the doorway reads as open even if the other blocks remain.
     */
    private static BlockPos doorSample(BlockPos arenaOrigin) {
        return arenaOrigin.m_7918_(DOORWAY_LOCAL_X, DOORWAY_LOCAL_Y_MIN, DOORWAY_LOCAL_Z_MIN);
    }

    /** Whether the doorway is currently sealed with barrier blocks. */
    public static boolean isSealed(ServerLevel level, BlockPos arenaOrigin) {
        if (level == null || arenaOrigin == null) {
            return false;
        }
        return level.m_8055_(doorSample(arenaOrigin)).m_60734_() == barrierState().m_60734_();
    }

    /** Places the doorway barrier and a closing cue. Returns true if it was newly sealed. */
    public static boolean seal(ServerLevel level, BlockPos arenaOrigin) {
        // Returning early when the doorway is already sealed keeps the closing sound from
        // replaying on repeated calls.
        if (level == null || arenaOrigin == null || isSealed(level, arenaOrigin)) {
            return false;
        }
        BlockState barrier = barrierState();
        for (int z = DOORWAY_LOCAL_Z_MIN; z <= DOORWAY_LOCAL_Z_MAX; z++) {
            for (int y = DOORWAY_LOCAL_Y_MIN; y <= DOORWAY_LOCAL_Y_MAX; y++) {
                BlockPos target = arenaOrigin.m_7918_(DOORWAY_LOCAL_X, y, z);
                // Every doorway position is overwritten, whatever block stands there.
                level.m_7731_(target, barrier, 2);
            }
        }
        level.m_5594_(null, center(arenaOrigin), SoundEvents.f_144243_, SoundSource.HOSTILE, 1.0f, 0.7f);
        return true;
    }

    /** Clears the doorway barrier and plays an opening cue. Returns true if it was newly opened. */
    public static boolean unseal(ServerLevel level, BlockPos arenaOrigin) {
        if (level == null || arenaOrigin == null || !isSealed(level, arenaOrigin)) {
            return false;
        }
        BlockState barrier = barrierState();
        for (int z = DOORWAY_LOCAL_Z_MIN; z <= DOORWAY_LOCAL_Z_MAX; z++) {
            for (int y = DOORWAY_LOCAL_Y_MIN; y <= DOORWAY_LOCAL_Y_MAX; y++) {
                BlockPos target = arenaOrigin.m_7918_(DOORWAY_LOCAL_X, y, z);
                // Only barrier blocks are cleared, so any other block placed in the doorway
                // survives unsealing.
                if (level.m_8055_(target).m_60734_() == barrier.m_60734_()) {
                    level.m_7731_(target, Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }
        // This is the same sound as sealing, but at volume 0.7 and pitch 1.2 instead of 1.0 and
        // 0.7.
        level.m_5594_(null, center(arenaOrigin), SoundEvents.f_144243_, SoundSource.HOSTILE, 0.7f, 1.2f);
        return true;
    }
}
