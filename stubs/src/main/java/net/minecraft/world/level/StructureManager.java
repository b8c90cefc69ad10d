// Stand-in for Minecraft's StructureManager: only the members calbero calls or overrides.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

// Keeps the structure starts that world generation found, by the chunk they start in.
public class StructureManager {
    private final Map<ChunkPos, List<StructureStart>> starts = new LinkedHashMap<>();

    public void addStart(StructureStart start) {
        starts.computeIfAbsent(start.getChunkPos(), c -> new ArrayList<>()).add(start);
    }

    private List<StructureStart> allStarts() {
        List<StructureStart> all = new ArrayList<>();
        starts.values().forEach(all::addAll);
        return all;
    }

    /** The manager a world generation region reads starts through; starts are kept here by chunk, not in chunks. */
    public StructureManager m_220468_(WorldGenRegion region) {
        return this;
    }

    public List<StructureStart> m_220477_(ChunkPos chunk, Predicate<Structure> filter) {
        List<StructureStart> out = new ArrayList<>();
        for (StructureStart start : starts.getOrDefault(chunk, List.of())) {
            if (filter.test(start.getStructure().value())) out.add(start);
        }
        return out;
    }

    public StructureStart m_220488_(BlockPos pos, ResourceKey<Structure> key) {
        for (StructureStart start : allStarts()) {
            if (start.getStructure().m_203565_(key) && start.m_73603_() && start.m_73601_().m_71051_(pos)) {
                return start;
            }
        }
        return null;
    }
}
