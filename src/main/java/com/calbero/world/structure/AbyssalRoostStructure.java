/*
 * Decides where an abyssal roost may go and hands one AbyssalRoostPiece to generation. For each
 * candidate chunk it picks a random column, reads the generator's surface height there, and
 * rejects heights too near the bottom or top of the world. It then picks a radius and samples
 * sixteen points around the centre to check that the ground is level and solid. Only after that
 * does it build a box wide enough for the piece's decoration pass and return a stub that adds the
 * piece.
 */
package com.calbero.world.structure;

import com.mojang.serialization.Codec;
import com.calbero.registry.WaterDragonStructureTypes;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class AbyssalRoostStructure extends Structure {
    public static final Codec<AbyssalRoostStructure> CODEC = m_226607_(AbyssalRoostStructure::new);

    // Sample directions around the centre, scaled by the ring distances in footprintSupported.
    private static final int[][] FOOTPRINT_SAMPLES = {
            {1, 0}, {-1, 0}, {0, 1}, {0, -1},
            {1, 1}, {1, -1}, {-1, 1}, {-1, -1}
    };
    /**
     * Largest allowed height difference, in blocks, between the centre surface and any sample; a
     * sample 7 blocks higher or lower rejects the site.
     */
    private static final int MAX_SURFACE_OFFSET = 6;

    // Blocks below each sampled surface that must be solid
    private static final int MIN_ISLAND_DEPTH = 6;

    // Minimum surface height above the world's minimum build height
    private static final int MIN_SURFACE_HEIGHT = 40;

    public AbyssalRoostStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        WorldgenRandom random = context.f_226626_();
        ChunkPos chunkPos = context.f_226628_();
        // Random column inside the chunk: the chunk minimum plus an offset drawn with bound 16, so
        // the centre stays in this chunk.
        int x = chunkPos.m_45604_() + random.m_188503_(16);
        int z = chunkPos.m_45605_() + random.m_188503_(16);

        int minBuild = context.f_226629_().m_141937_();
        int maxBuild = context.f_226629_().m_151558_();
        int surface = getSurface(context, x, z);
        // The lower bound keeps MIN_SURFACE_HEIGHT blocks of room above minBuild, and the upper
        // bound keeps 24 blocks below maxBuild.
        if (surface < minBuild + MIN_SURFACE_HEIGHT || surface > maxBuild - 24) {
            return Optional.empty();
        }

        // Random dome radius
        int radius = 14 + random.m_188503_(6);

        // The footprint check uses the same radius the piece gets, so the outer sample ring sits
        // at the dome's edge distance.
        if (!footprintSupported(context, x, z, surface, radius)) {
            return Optional.empty();
        }

        BlockPos origin = new BlockPos(x, surface, z);
        int height = radius / 5;
        int range = radius + 13; // covers the decoration radius used by the piece
        // Vertical extent runs from surface - height - 2 to surface + height + 2, clamped to
        // minBuild + 1 and maxBuild - 1. For radius 14 (height 2) that is surface - 4 to surface +
        // 4.
        BoundingBox box = new BoundingBox(
                x - range, Math.max(minBuild + 1, surface - height - 2), z - range,
                x + range, Math.min(maxBuild - 1, surface + height + 2), z + range);
        AbyssalRoostPiece piece = new AbyssalRoostPiece(
                WaterDragonStructureTypes.ABYSSAL_ROOST_PIECE.get(), 0, box, origin, radius);
        // The stub sits at origin, and its builder adds the single piece, created with genDepth 0.
        return Optional.of(new GenerationStub(origin, builder -> builder.m_142679_(piece)));
    }

    /** True if the ground around the centre is high enough, level with it and solid below. */
    private static boolean footprintSupported(GenerationContext context, int x, int z, int surface, int radius) {
        int minBuild = context.f_226629_().m_141937_();
        // Check rings at half the dome radius and at the full radius.
        int[] ringDistances = {Math.max(1, radius / 2), radius};
        // Eight directions at two distances give 16 samples. Diagonal samples step the full
        // distance in both x and z, so for radius 14 the outer diagonal is at (x + 14, z + 14).
        // Any failing sample rejects the whole site.
        for (int distance : ringDistances) {
            for (int[] sample : FOOTPRINT_SAMPLES) {
                int sx = x + sample[0] * distance;
                int sz = z + sample[1] * distance;
                int sampleSurface = getSurface(context, sx, sz);
                // minBuild + 12 is a lower bar than the centre's MIN_SURFACE_HEIGHT, but the level
                // check next also keeps every sample within 6 of the centre.
                if (sampleSurface < minBuild + 12) {
                    return false; // too close to the bottom of the world
                }
                if (Math.abs(sampleSurface - surface) > MAX_SURFACE_OFFSET) {
                    return false; // hillslope, potential cliff run off
                }
                if (!hasGround(context, sx, sz, sampleSurface)) {
                    return false; // cave-holed underneath
                }
            }
        }
        return true;
    }

    /** True if the blocks just below the surface contain no air or liquid. */
    private static boolean hasGround(GenerationContext context, int x, int z, int surface) {
        NoiseColumn column = context.f_226622_().m_214184_(x, z, context.f_226629_(), context.f_226624_());
        // Checks the MIN_ISLAND_DEPTH blocks directly below the surface; for surface 70 that is y
        // = 69 down to 64.
        for (int y = surface - 1; y > surface - 1 - MIN_ISLAND_DEPTH; y--) {
            BlockState state = column.m_183556_(y);
            if (state.m_60795_() || state.m_278721_()) {
                return false; // a cave opens up under this column
            }
        }
        return true;
    }

    /**
     * Asks the chunk generator for the WORLD_SURFACE_WG height of one column. The centre and every
     * footprint sample use it, so all are measured the same way.
     */
    private static int getSurface(GenerationContext context, int x, int z) {
        return context.f_226622_().m_223235_(x, z, Heightmap.Types.WORLD_SURFACE_WG,
                context.f_226629_(), context.f_226624_());
    }

    @Override
    public StructureType<?> m_213658_() {
        return WaterDragonStructureTypes.ABYSSAL_ROOST.get();
    }
}
