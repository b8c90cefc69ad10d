/*
 * Chooses where a cave goes in a chunk and gives the builder a single cave piece. A random column
 * in the chunk is probed through the generator's noise column for its highest qualifying solid
 * block. The cave centre is sunk 22 to 41 blocks below that block, but kept at least 12 above the
 * minimum build height. A random radius sizes the bounding box.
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

public class ReaperCaveStructure extends Structure {
    public static final Codec<ReaperCaveStructure> CODEC = m_226607_(ReaperCaveStructure::new);

    public ReaperCaveStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        WorldgenRandom random = context.f_226626_();
        ChunkPos chunkPos = context.f_226628_();
        // Picks one column inside the chunk, 0..15 from its minimum corner on each axis.
        int x = chunkPos.m_45604_() + random.m_188503_(16);
        int z = chunkPos.m_45605_() + random.m_188503_(16);
        int floor = findNetherFloor(context, x, z);
        // Place the cave below the topmost solid block, but above the minimum build height
        int y = Math.max(floor - 22 - random.m_188503_(20), context.f_226629_().m_141937_() + 12);
        BlockPos origin = new BlockPos(x, y, z);
        int radius = 16 + random.m_188503_(12);
        int rangeY = radius / 2;
        // Vertically the box spans the ellipsoid's half-height plus 2; the piece clips every write
        // to this box, so side-sphere blocks reaching beyond it are not placed.
        BoundingBox box = new BoundingBox(
                x - radius,
                y - rangeY - 2,
                z - radius,
                x + radius,
                y + rangeY + 2,
                z + radius
        );
        ReaperCavePiece piece = new ReaperCavePiece(
                WaterDragonStructureTypes.REAPER_CAVE_PIECE.get(),
                0,
                box,
                origin,
                radius,
                random.m_188499_()
        );
        return Optional.of(new GenerationStub(origin, builder -> builder.m_142679_(piece)));
    }

    private static int findNetherFloor(GenerationContext context, int x, int z) {
        ChunkGenerator generator = context.f_226622_();
        NoiseColumn column = generator.m_214184_(x, z, context.f_226629_(), context.f_226624_());
        int maxBuild = context.f_226629_().m_151558_();
        int minBuild = context.f_226629_().m_141937_();
        // Scans down from four below the top, skipping air and any block whose fluid is in the
        // given tag, and returns the first height that passes.
        for (int y = maxBuild - 4; y > minBuild; y--) {
            BlockState state = column.m_183556_(y);
            if (!state.m_60795_() && !state.m_60819_().m_205070_(FluidTags.f_13132_)) {
                return y;
            }
        }
        // If no block qualifies, a fixed height just above the minimum is used.
        return minBuild + 8;
    }

    @Override
    public StructureType<?> m_213658_() {
        return WaterDragonStructureTypes.REAPER_CAVE.get();
    }
}
