/*
 * Chooses where a roost goes in a chunk and hands one ReaperRoostPiece to the structure system. It
 * draws a random column in the chunk, a radius of 14 plus a random offset, and the dragon's sex
 * from the context's world-gen random. It then finds a floor in the generator's noise column below
 * a ceiling that leaves room for the shell. The bounding box covers the full decoration range plus
 * padding above and below.
 */
package com.calbero.world.structure;

import com.mojang.serialization.Codec;
import com.calbero.registry.WaterDragonStructureTypes;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * A Reaper dragon roost in the Nether, anchored at the floor beneath a random
 * XZ position inside the hosting chunk.
 */
public class ReaperRoostStructure extends Structure {

    /**
     * Codec built from the settings-only constructor; the structure has no other configurable
     * fields.
     */
    public static final Codec<ReaperRoostStructure> CODEC = m_226607_(ReaperRoostStructure::new);

    /**
     * Space kept between the roost and the build limits; also the fallback floor offset above the
     * minimum build height.
     */
    private static final int ROOF_CLEARANCE = 8;
    private static final int BOX_PADDING = 4;

    public ReaperRoostStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        WorldgenRandom random = context.f_226626_();
        ChunkPos chunkPos = context.f_226628_();
        // The column is offset from the chunk's minimum corner, so the origin stays in this chunk.
        int x = chunkPos.m_45604_() + random.m_188503_(16);
        int z = chunkPos.m_45605_() + random.m_188503_(16);
        // The height and range follow the same formulas ReaperRoostPiece uses. With a radius of
        // 21, the height is 8 and the range is 27.
        int radius = 14 + random.m_188503_(8);
        int height = Math.max(3, (radius) * 2 / 5);
        int range = radius + 6;
        int maxFloor = maxFloorHeight(context, height);

        int floor = findNetherFloor(context, x, z, maxFloor);
        BlockPos origin = new BlockPos(x, floor, z);

        // Spans the decoration range horizontally and the dome height vertically, padded by
        // BOX_PADDING below the floor and above the top.
        BoundingBox box = new BoundingBox(
                x - range, floor - BOX_PADDING, z - range,
                x + range, floor + height + BOX_PADDING, z + range);

        ReaperRoostPiece piece = new ReaperRoostPiece(
                WaterDragonStructureTypes.REAPER_ROOST_PIECE.get(), 0, box,
                origin, radius, random.m_188499_());
        return Optional.of(new GenerationStub(origin, builder -> builder.m_142679_(piece)));
    }

    /**
     * Highest floor that leaves room for the dome, the padding and the roof clearance, but never
     * below the minimum build height + ROOF_CLEARANCE.
     */
    private static int maxFloorHeight(GenerationContext context, int height) {
        int maxBuild = context.f_226629_().m_151558_();
        int minBuild = context.f_226629_().m_141937_();
        return Math.max(minBuild + ROOF_CLEARANCE, maxBuild - ROOF_CLEARANCE - height - BOX_PADDING);
    }

    /** Topmost non-air, non-lava block at or below maxFloor in the generator's noise column. */
    private static int findNetherFloor(GenerationContext context, int x, int z, int maxFloor) {
        ChunkGenerator generator = context.f_226622_();
        NoiseColumn column = generator.m_214184_(x, z, context.f_226629_(), context.f_226624_());
        int minBuild = context.f_226629_().m_141937_();
        // Scans down one level at a time and stops above the minimum build height itself.
        for (int y = maxFloor; y > minBuild; y--) {
            BlockState state = column.m_183556_(y);
            if (!state.m_60795_() && !state.m_60819_().m_205070_(FluidTags.f_13132_)) {
                return y;
            }
        }
        // With no solid floor in the column, the roost is anchored just above the bottom of the
        // world.
        return minBuild + ROOF_CLEARANCE;
    }

    @Override
    public StructureType<?> m_213658_() {
        return WaterDragonStructureTypes.REAPER_ROOST.get();
    }
}
