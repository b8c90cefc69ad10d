/*
 * Chooses where a water dragon roost goes and how large it is, then hands a single placement piece
 * to the generator. The origin is a random column inside the starting chunk at the generator's
 * surface height. The bounding box is sized from the random radius.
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

/** A water dragon roost: the shell, the boulders, the treasure and the
 *  resident dragon are all one structure piece. */
public class WaterDragonRoostStructure extends Structure {

    public static final Codec<WaterDragonRoostStructure> CODEC = m_226607_(WaterDragonRoostStructure::new);

    public WaterDragonRoostStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        WorldgenRandom random = context.f_226626_();
        ChunkPos chunkPos = context.f_226628_();

        // Offsets from 0 to 15 keep the origin inside the starting chunk.
        int x = chunkPos.m_45604_() + random.m_188503_(16);
        int z = chunkPos.m_45605_() + random.m_188503_(16);
        int y = context.f_226622_().m_223235_(x, z, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        BlockPos origin = new BlockPos(x, y, z);

        // Radius 12 to 19. Example: 12 gives height 2, range 25 and a box from y - 4 to y + 2.
        int radius = 12 + random.m_188503_(8);
        int height = radius / 5;
        // Decoration reaches 13 blocks past the roost radius.
        int range = radius + 13;
        // The lower edge is clamped upward to the value from the context's height accessor.
        BoundingBox boundingBox = new BoundingBox(x - range, Math.max(y - height - 2, context.f_226629_().m_141937_()), z - range,
                x + range, y + height + 2, z + range);

        // The random boolean passed here becomes the roost's gender.
        WaterDragonRoostPiece piece = new WaterDragonRoostPiece(
                WaterDragonStructureTypes.WATER_DRAGON_ROOST_PIECE.get(), 0, boundingBox, origin, radius,
                random.m_188499_());
        return Optional.of(new GenerationStub(origin, builder -> builder.m_142679_(piece)));
    }

    @Override
    public StructureType<?> m_213658_() {
        return WaterDragonStructureTypes.WATER_DRAGON_ROOST.get();
    }
}
