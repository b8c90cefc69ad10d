// Stand-in for Minecraft's StructureStart: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class StructureStart {
    private final Holder<Structure> structure;
    private final ChunkPos chunkPos;
    private final List<StructurePiece> pieces;

    public StructureStart(Holder<Structure> structure, ChunkPos chunkPos, List<StructurePiece> pieces) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.pieces = List.copyOf(pieces);
    }

    public Holder<Structure> getStructure() {
        return structure;
    }

    public ChunkPos getChunkPos() {
        return chunkPos;
    }

    public List<StructurePiece> getPieces() {
        return pieces;
    }

    public boolean m_73603_() {
        return !pieces.isEmpty();
    }

    // The box enclosing all pieces.
    public BoundingBox m_73601_() {
        BoundingBox box = pieces.get(0).m_73547_();
        for (StructurePiece piece : pieces) {
            box = box.encapsulate(piece.m_73547_());
        }
        return box;
    }

    // Lets every piece that touches the chunk's box build its part of that chunk.
    public void placeInChunk(WorldGenLevel level, StructureManager manager, ChunkGenerator generator, RandomSource random,
                             BoundingBox chunkBox, ChunkPos chunk) {
        // Unlike Minecraft's, which returns without placing when there are no pieces and calls the
        // structure's afterPlace once the pieces are done, this throws on an empty list and never
        // calls afterPlace.
        BoundingBox first = pieces.get(0).m_73547_();
        BlockPos pivot = new BlockPos((first.m_162395_() + first.m_162399_()) / 2, first.m_162396_(),
                (first.m_162398_() + first.m_162401_()) / 2);
        for (StructurePiece piece : pieces) {
            if (piece.m_73547_().intersects(chunkBox)) {
                piece.m_213694_(level, manager, generator, random, chunkBox, chunk, pivot);
            }
        }
    }
}
