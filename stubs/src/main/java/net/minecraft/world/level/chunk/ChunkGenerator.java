// Stand-in for Minecraft's ChunkGenerator: only the members calbero calls or overrides.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;

// Flat terrain: the same layers in every column from the level's lowest y up, plus the structure sets and
// the features of its one biome.
public class ChunkGenerator {
    // How far (in chunks) a start may lie from a chunk whose blocks its pieces reach.
    private static final int START_REACH = 8;

    private final List<BlockState> layers;
    private final long seed;
    private final List<StructureSet> structureSets;
    private final Biome biome;
    private final RandomState randomState = new RandomState();
    private final Set<Long> startsMade = new HashSet<>();

    // biome: the biome whose features decorate the chunks, or null for none.
    public ChunkGenerator(List<BlockState> layers, long seed, List<StructureSet> structureSets, Biome biome) {
        this.layers = List.copyOf(layers);
        this.seed = seed;
        this.structureSets = List.copyOf(structureSets);
        this.biome = biome;
    }

    public Biome biome() {
        return biome;
    }

    public RandomState randomState() {
        return randomState;
    }

    // Height of a column: one above the topmost layer the heightmap type counts.
    public int m_223235_(int x, int z, Heightmap.Types type, LevelHeightAccessor height, RandomState state) {
        for (int i = layers.size() - 1; i >= 0; i--) {
            if (type.isOpaque().test(layers.get(i))) {
                return height.m_141937_() + i + 1;
            }
        }
        return height.m_141937_();
    }

    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor height, RandomState state) {
        return new NoiseColumn(height.m_141937_(), layers.toArray(new BlockState[0]));
    }

    // The flat layers of one chunk.
    public void buildTerrain(ServerLevel level, ChunkPos pos) {
        int minY = level.m_141937_();
        for (int x = pos.m_45604_(); x <= pos.m_45608_(); x++) {
            for (int z = pos.m_45605_(); z <= pos.m_45609_(); z++) {
                for (int i = 0; i < layers.size(); i++) {
                    level.m_7731_(new BlockPos(x, minY + i, z), layers.get(i), 2);
                }
            }
        }
    }

    // Builds one chunk: its flat layers, the starts that may reach it, those starts' parts in it, then its
    // biome's features.
    public void generate(ServerLevel level, ChunkPos pos) {
        int minY = level.m_141937_();
        level.ensureTerrain(pos);
        for (int dx = -START_REACH; dx <= START_REACH; dx++) {
            for (int dz = -START_REACH; dz <= START_REACH; dz++) {
                makeStarts(level, new ChunkPos(pos.f_45578_ + dx, pos.f_45579_ + dz));
            }
        }
        StructureManager manager = level.m_215010_();
        BoundingBox chunkBox = new BoundingBox(pos.m_45604_(), minY, pos.m_45605_(), pos.m_45608_(), level.m_151558_() - 1, pos.m_45609_());
        RandomSource random = RandomSource.m_216335_(seed ^ (pos.f_45578_ * 341873128712L + pos.f_45579_ * 132897987541L));
        for (int dx = -START_REACH; dx <= START_REACH; dx++) {
            for (int dz = -START_REACH; dz <= START_REACH; dz++) {
                for (StructureStart start : manager.m_220477_(new ChunkPos(pos.f_45578_ + dx, pos.f_45579_ + dz), s -> true)) {
                    start.placeInChunk(level, manager, this, random, chunkBox, pos);
                }
            }
        }
        // the features reach into the neighbours, which have their terrain first, as the game has it; each
        // feature starts from the chunk's corner with a random of its own from the world seed, the chunk and its index
        List<PlacedFeature> features = biome == null ? List.of() : biome.features();
        for (int dx = -1; dx <= 1 && !features.isEmpty(); dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                level.ensureTerrain(new ChunkPos(pos.f_45578_ + dx, pos.f_45579_ + dz));
            }
        }
        for (int i = 0; i < features.size(); i++) {
            features.get(i).placeWithBiomeCheck(level, this, new WorldgenRandom(seed, pos.f_45578_, pos.f_45579_, i),
                    new BlockPos(pos.m_45604_(), minY, pos.m_45605_()));
        }
    }

    // Asks each structure set whether a start falls in this chunk and, if so, where its structure generates.
    private void makeStarts(ServerLevel level, ChunkPos chunk) {
        if (!startsMade.add(((long) chunk.f_45578_ << 32) ^ (chunk.f_45579_ & 0xffffffffL))) {
            return;
        }
        for (StructureSet set : structureSets) {
            if (set.structures().isEmpty() || !set.isStartChunk(seed, chunk)) {
                continue;
            }
            WorldgenRandom random = new WorldgenRandom(seed, chunk.f_45578_, chunk.f_45579_, set.salt());
            Holder<Structure> holder = set.structures().get(random.m_188503_(set.structures().size()));
            Structure.GenerationContext context = new Structure.GenerationContext(level.m_9598_(), this, randomState,
                    level.m_215082_(), random, chunk, level);
            Optional<Structure.GenerationStub> stub = holder.value().findGenerationPoint(context);
            if (stub.isPresent()) {
                List<StructurePiece> pieces = stub.get().build().pieces();
                if (!pieces.isEmpty()) {
                    level.m_215010_().addStart(new StructureStart(holder, chunk, pieces));
                }
            }
        }
    }

    // Nearest start of one of the given structures whose placement chunk lies within radius chunks,
    // answered with that chunk's corner at y 0.
    public Pair<BlockPos, Holder<Structure>> m_223037_(ServerLevel level, HolderSet<Structure> structures, BlockPos pos,
                                                       int radius, boolean skipKnown) {
        ChunkPos center = new ChunkPos(pos);
        Pair<BlockPos, Holder<Structure>> best = null;
        double bestDist = Double.MAX_VALUE;
        List<Holder<Structure>> wanted = new ArrayList<>();
        structures.forEach(wanted::add);
        for (StructureSet set : structureSets) {
            if (set.structures().stream().noneMatch(wanted::contains)) {
                continue;
            }
            int minRx = Math.floorDiv(center.f_45578_ - radius, set.spacing()), maxRx = Math.floorDiv(center.f_45578_ + radius, set.spacing());
            int minRz = Math.floorDiv(center.f_45579_ - radius, set.spacing()), maxRz = Math.floorDiv(center.f_45579_ + radius, set.spacing());
            for (int rx = minRx; rx <= maxRx; rx++) {
                for (int rz = minRz; rz <= maxRz; rz++) {
                    ChunkPos chunk = set.startChunk(seed, rx, rz);
                    if (Math.abs(chunk.f_45578_ - center.f_45578_) > radius || Math.abs(chunk.f_45579_ - center.f_45579_) > radius) {
                        continue;
                    }
                    makeStarts(level, chunk);
                    for (StructureStart start : level.m_215010_().m_220477_(chunk, s -> true)) {
                        if (!wanted.contains(start.getStructure())) {
                            continue;
                        }
                        BlockPos found = new BlockPos(chunk.m_45604_(), 0, chunk.m_45605_());
                        double dist = found.m_123331_(pos);
                        if (dist < bestDist) {
                            bestDist = dist;
                            best = Pair.of(found, start.getStructure());
                        }
                    }
                }
            }
        }
        return best;
    }
}
