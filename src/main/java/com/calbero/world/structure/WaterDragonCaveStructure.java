/*
 * Chooses the spot and size for one water dragon cave per structure start: a random column in the
 * chunk, a depth below the ocean floor, a radius and a gender. It wraps them in a single
 * WaterDragonCavePiece whose box limits where that piece writes. m_213658_ ties the structure to
 * its registered type.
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

public class WaterDragonCaveStructure extends Structure {
    public static final Codec<WaterDragonCaveStructure> CODEC = m_226607_(WaterDragonCaveStructure::new);

    public WaterDragonCaveStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext context) {
        WorldgenRandom random = context.f_226626_();
        ChunkPos chunkPos = context.f_226628_();
        // Random column within the chunk, offset 0..15 on each axis.
        int x = chunkPos.m_45604_() + random.m_188503_(16);
        int z = chunkPos.m_45605_() + random.m_188503_(16);
        int oceanFloor = context.f_226622_().m_223235_(x, z, Heightmap.Types.OCEAN_FLOOR_WG, context.f_226629_(), context.f_226624_());
        // 20..43 blocks below the ocean-floor height, but never below the level value from
        // m_141937_ plus 16. Example: floor 30 and a roll of 10 gives y = 0 unless that bound is
        // higher.
        int y = Math.max(oceanFloor - 20 - random.m_188503_(24), context.f_226629_().m_141937_() + 16);
        BlockPos origin = new BlockPos(x, y, z);

        // 16..27; the piece also uses it to scale the dragon.
        int radius = 16 + random.m_188503_(12);
        int rangeY = radius / 2;
        // Example radius 20: x ± 20, z ± 20 and y - 12..y + 12, which is the main sphere's
        // vertical half-extent plus 2.
        BoundingBox box = new BoundingBox(
                x - radius,
                y - rangeY - 2,
                z - radius,
                x + radius,
                y + rangeY + 2,
                z + radius);

        WaterDragonCavePiece piece = new WaterDragonCavePiece(
                WaterDragonStructureTypes.WATER_DRAGON_CAVE_PIECE.get(),
                0,
                box,
                origin,
                radius,
                random.m_188499_());

        // Stub positioned at the origin; its builder receives the single piece.
        return Optional.of(new Structure.GenerationStub(origin, builder -> builder.m_142679_(piece)));
    }

    @Override
    public StructureType<?> m_213658_() {
        return WaterDragonStructureTypes.WATER_DRAGON_CAVE.get();
    }
}
