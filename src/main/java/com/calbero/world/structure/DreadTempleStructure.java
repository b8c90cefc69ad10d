/*
 * Decides where a dread temple may generate. It picks a random point in the chunk and centres the
 * template's footprint on it. It then samples terrain heights across that footprint and rejects
 * the site if the highest and lowest samples differ by more than eight blocks. An accepted site
 * yields one DreadTemplePiece. Its origin is one block below the highest sampled surface. Its
 * bounding box reaches five blocks below the lowest surface, leaving room for the foundation.
 */
package com.calbero.world.structure;

import com.mojang.serialization.Codec;
import com.calbero.registry.WaterDragonStructureTypes;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class DreadTempleStructure extends Structure {
    public static final Codec<DreadTempleStructure> CODEC = m_226607_(DreadTempleStructure::new);

    private static final ResourceLocation TEMPLE_TEMPLATE = new ResourceLocation("calbero", "dread_temple/queen");
    /**
     * Heights are sampled at every third block along each axis; for a width of 10, samples fall at
     * offsets 0, 3, 6 and 9.
     */
    private static final int SAMPLE_STEP = 3;
    private static final int MAX_TERRAIN_STEP = 8;
    private static final int FOUNDATION_DEPTH = 5;

    public DreadTempleStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext ctx) {
        StructureTemplate template = ctx.f_226625_().m_230359_(TEMPLE_TEMPLATE);
        Vec3i size = template.m_163801_();
        // A template with zero size on any axis produces no structure.
        if (size.m_123341_() <= 0 || size.m_123342_() <= 0 || size.m_123343_() <= 0) {
            return Optional.empty();
        }

        WorldgenRandom random = ctx.f_226626_();
        ChunkPos chunkPos = ctx.f_226628_();
        int centerX = chunkPos.m_45604_() + random.m_188503_(16);
        int centerZ = chunkPos.m_45605_() + random.m_188503_(16);
        // This uses integer halving: for a width of 47, the origin lies 23 blocks west of the
        // picked point.
        int originX = centerX - size.m_123341_() / 2;
        int originZ = centerZ - size.m_123343_() / 2;

        int minSurface = Integer.MAX_VALUE;
        int maxSurface = Integer.MIN_VALUE;
        for (int x = originX; x <= originX + size.m_123341_() - 1; x += SAMPLE_STEP) {
            for (int z = originZ; z <= originZ + size.m_123343_() - 1; z += SAMPLE_STEP) {
                int height = surfaceHeight(ctx.f_226622_(), ctx, x, z);
                minSurface = Math.min(minSurface, height);
                maxSurface = Math.max(maxSurface, height);
            }
        }
        // A minimum still at MAX_VALUE means no sample was taken. For example, heights from 64 to
        // 73 differ by 9, which rejects the site.
        if (minSurface == Integer.MAX_VALUE || maxSurface - minSurface > MAX_TERRAIN_STEP) {
            return Optional.empty();
        }

        // Setting the floor at the highest sample keeps it above all the sampled ground. Lower
        // ground beneath the temple is filled later by the piece's foundation.
        int floorY = maxSurface;
        BlockPos origin = new BlockPos(originX, floorY - 1, originZ);
        int minY = Math.max(ctx.f_226629_().m_141937_(), minSurface - FOUNDATION_DEPTH);
        int maxY = Math.min(ctx.f_226629_().m_151558_() - 1, origin.m_123342_() + size.m_123342_() + 2);
        // The box's Y runs from the foundation depth up to two blocks above the template's top.
        // Its Z extends one row past the template's last row.
        BoundingBox box = new BoundingBox(originX, minY, originZ, originX + size.m_123341_() - 1, maxY, originZ + size.m_123343_());
        BlockPos position = new BlockPos(centerX, floorY, centerZ);
        // The minimum is copied into an effectively final local so the lambda can capture it.
        int finalMinSurface = minSurface;
        return Optional.of(new GenerationStub(position,
            builder -> builder.m_142679_(new DreadTemplePiece(WaterDragonStructureTypes.DREAD_TEMPLE_PIECE.get(), 0, box, origin, finalMinSurface))));
    }

    private static int surfaceHeight(ChunkGenerator generator, GenerationContext ctx, int x, int z) {
        return generator.m_223235_(x, z, Heightmap.Types.WORLD_SURFACE_WG, ctx.f_226629_(), ctx.f_226624_());
    }

    @Override
    public StructureType<?> m_213658_() {
        return WaterDragonStructureTypes.DREAD_TEMPLE.get();
    }
}
