// Stand-in for Minecraft's StructureSet: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;

// A structure set with random-spread placement: one start per spacing x spacing region of chunks,
// at a seeded spot that keeps separation chunks from the region's far edges.
public record StructureSet(List<Holder<Structure>> structures, int spacing, int separation, int salt) {
    public ChunkPos startChunk(long seed, int regionX, int regionZ) {
        RandomSource random = RandomSource.m_216335_(regionX * 341873128712L + regionZ * 132897987541L + seed + salt);
        int range = Math.max(1, spacing - separation);
        return new ChunkPos(regionX * spacing + random.m_188503_(range), regionZ * spacing + random.m_188503_(range));
    }

    public boolean isStartChunk(long seed, ChunkPos chunk) {
        ChunkPos start = startChunk(seed, Math.floorDiv(chunk.f_45578_, spacing), Math.floorDiv(chunk.f_45579_, spacing));
        return start.f_45578_ == chunk.f_45578_ && start.f_45579_ == chunk.f_45579_;
    }
}
