/*
 * Picks where a buried abyssal cave may be placed and sizes it. It chooses a random column in the
 * chunk, rolls a radius, derives the vertical radius and both reaches, and sinks the centre below
 * that column's surface. It rejects the spot if the surface is too low, the cave would come near
 * the build floor, or the terrain on two rings around it would not cover the cavity. A passing
 * spot yields one AbyssalCavePiece whose box spans the cave's largest possible reach.
 */
package com.calbero.world.structure;

import com.mojang.serialization.Codec;
import com.calbero.registry.WaterDragonStructureTypes;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

// Buried cavern: the cave centre is placed below the surface so that the
// surrounding terrain covers it on every side.
public class AbyssalCaveStructure extends Structure {

    public static final Codec<AbyssalCaveStructure> CODEC =
            m_226607_(AbyssalCaveStructure::new);

    /**
     * Must match AbyssalCavePiece's MAX_RADIUS_FACTOR, or the box computed here will not fit the
     * carved shape.
     */
    private static final double MAX_RADIUS_FACTOR = 1.3;
    private static final double VERTICAL_RATIO = 0.4;

    // cardinal and diagonal ring sample directions
    private static final int[][] FOOTPRINT_SAMPLES = {
            {1, 0}, {-1, 0}, {0, 1}, {0, -1},
            {1, 1}, {1, -1}, {-1, 1}, {-1, -1}
    };

    public AbyssalCaveStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(Structure.GenerationContext context) {
        WorldgenRandom random = context.f_226626_();
        ChunkPos chunkPos = context.f_226628_();

        // Random column inside this chunk, offset 0 to 15 on each axis.
        int x = chunkPos.m_45604_() + random.m_188503_(16);
        int z = chunkPos.m_45605_() + random.m_188503_(16);

        int surface = getSurface(context, x, z);
        int minBuild = context.f_226629_().m_141937_();
        context.f_226629_().m_151558_();
        // Columns whose surface lies less than 50 blocks above the build floor are rejected.
        if (surface < minBuild + 50) {
            return Optional.empty();
        }

        // Radius rolls from 30 to 38.
        int radius = 30 + random.m_188503_(9);
        // Examples: radius 30 gives 12, radius 38 gives round(15.2) = 15; the clamp to 12–16 only
        // matters outside that range.
        int verticalRadius = Math.max(12, Math.min(16, (int) Math.round(radius * VERTICAL_RATIO)));
        int horizontalReach = (int) Math.ceil(radius * MAX_RADIUS_FACTOR);
        int verticalReach = (int) Math.ceil(verticalRadius * MAX_RADIUS_FACTOR);

        // centre sits a full vertical reach plus 5-8 blocks below the surface
        int centerY = surface - verticalReach - (5 + random.m_188503_(4));
        // Example: radius 30 gives a vertical reach of 16, so with a surface at 100 the centre
        // lands between 76 and 79, and its lowest row must stay above the build floor plus 8.
        if (centerY - verticalReach <= minBuild + 8) {
            return Optional.empty();
        }

        if (!footprintIsBuried(context, x, z, centerY, horizontalReach, verticalReach)) {
            return Optional.empty();
        }

        BlockPos origin = new BlockPos(x, centerY, z);
        // the box covers the maximum horizontal reach plus a 2-block margin
        int reach = horizontalReach + 2;
        BoundingBox box = new BoundingBox(
                x - reach, centerY - verticalReach, z - reach,
                x + reach, centerY + verticalReach, z + reach);

        AbyssalCavePiece piece = new AbyssalCavePiece(
                WaterDragonStructureTypes.ABYSSAL_CAVE_PIECE.get(), 0,
                box, origin, radius, verticalRadius);
        // The whole cave is this single piece.
        return Optional.of(new GenerationStub(origin, builder -> builder.m_142679_(piece)));
    }

    // Samples the terrain on two rings around the centre (mid and outer) and
    // requires the surface at every sample to cover the top of the cave's
    // ellipsoid at that distance by at least two blocks.
    private boolean footprintIsBuried(GenerationContext context, int x, int z, int centerY,
                                      int horizontalReach, int verticalReach) {
        int minBuild = context.f_226629_().m_141937_();
        // Example: reach 39 gives rings at 21 and 39 blocks.
        int[] ringDistances = {Math.max(1, (int) Math.round(horizontalReach * 0.55)), horizontalReach};
        for (int distance : ringDistances) {
            // ellipse height factor at this ring (1 at the centre, 0 at the rim)
            double ratio = (double) distance / horizontalReach;
            // At ring 21 of 39 the envelope is about 0.84, so blobTop is centerY + ceil(16 × 0.84)
            // = centerY + 14; on the outer ring it is 0, which leaves centerY.
            double envelope = Math.sqrt(Math.max(0.0, 1.0 - ratio * ratio));
            // highest the cavity can reach above centreY at this distance
            int blobTop = centerY + (int) Math.ceil(verticalReach * envelope);
            for (int[] sample : FOOTPRINT_SAMPLES) {
                // Diagonal samples are offset by the distance on both axes, so they sit about 1.41
                // times farther out than the ring distance.
                int sx = x + sample[0] * distance;
                int sz = z + sample[1] * distance;
                int sampleSurface = getSurface(context, sx, sz);
                if (sampleSurface < minBuild + 8) {
                    return false;
                }
                // terrain must cover the cavity by two blocks at that point
                if (sampleSurface < blobTop + 2) {
                    return false;
                }
            }
        }
        return true;
    }

    private int getSurface(GenerationContext context, int x, int z) {
        // Uses the generator's world-surface heightmap, so it works before the chunk's blocks
        // exist.
        return context.f_226622_().m_223235_(x, z, Heightmap.Types.WORLD_SURFACE_WG,
                context.f_226629_(), context.f_226624_());
    }

    @Override
    public StructureType<?> m_213658_() {
        return WaterDragonStructureTypes.ABYSSAL_CAVE.get();
    }
}
