// Stand-in for Minecraft's ServerLevel: only the members calbero calls or overrides.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

// The server side of a level: its chunk generator, structure starts, templates and saved data.
public class ServerLevel extends Level implements WorldGenLevel {
    private static final int RANDOM_TICK_SPEED = 3;
    private final ServerChunkCache chunkSource;
    private final StructureManager structureManager = new StructureManager();
    private final StructureTemplateManager templateManager;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final Set<ChunkPos> generated = new HashSet<>();
    private final Set<ChunkPos> withTerrain = new HashSet<>();
    private int generating;
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, RegistryAccess registryAccess,
                       RecipeManager recipeManager, ChunkGenerator generator, StructureTemplateManager templates, long seed) {
        super(dimension, false, server, registryAccess, recipeManager, seed);
        this.chunkSource = new ServerChunkCache(generator);
        this.templateManager = templates;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    public StructureTemplateManager m_215082_() {
        return templateManager;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    // Generates the chunk once through the chunk generator.
    public void ensureChunk(ChunkPos pos) {
        if (!generated.add(pos)) return;
        generating++;
        try {
            chunkSource.m_8481_().generate(this, pos);
        } finally {
            generating--;
        }
    }

    // Places the chunk's terrain once: before it or a neighbour is decorated, as the game has it.
    public void ensureTerrain(ChunkPos pos) {
        if (withTerrain.add(pos)) chunkSource.m_8481_().buildTerrain(this, pos);
    }

    // Asking a column's height loads its chunk, as the game does; while chunks generate, an unbuilt
    // column answers with the terrain the generator gives it.
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        ChunkPos chunk = new ChunkPos(x >> 4, z >> 4);
        ChunkGenerator generator = chunkSource.m_8481_();
        if (generator != null && !generated.contains(chunk)) {
            if (generating == 0) ensureChunk(chunk);
            else if (!chunksWithBlocks.contains(chunk)) return generator.m_223235_(x, z, type, this, generator.randomState());
        }
        return super.m_6924_(type, x, z);
    }

    // Asking a block loads its chunk, as the game does, unless it holds blocks already or chunks are generating.
    @Override
    public BlockState m_8055_(BlockPos pos) {
        ChunkPos chunk = new ChunkPos(pos);
        if (generating == 0 && chunkSource.m_8481_() != null && !chunksWithBlocks.contains(chunk)) {
            ensureChunk(chunk);
        }
        return super.m_8055_(pos);
    }

    // A chunk counts as loaded once generated or once it holds blocks; load generates a missing one.
    public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean load) {
        ChunkPos pos = new ChunkPos(x, z);
        if (!generated.contains(pos) && !chunksWithBlocks.contains(pos)) {
            if (!load) return null;
            ensureChunk(pos);
        }
        return new LevelChunk(pos, this);
    }

    public BlockPos m_220360_() {
        return new BlockPos(0, m_6924_(Heightmap.Types.WORLD_SURFACE, 0, 0), 0);
    }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof ServerPlayer p) players.add(p);
        }
        return players;
    }

    public Entity m_8791_(UUID id) {
        for (Entity e : entities) {
            if (id.equals(e.m_20148_())) return e;
        }
        return null;
    }

    // Random ticks: a few random positions in each 16-high section of each chunk that holds blocks.
    @Override
    public void tick() {
        super.tick();
        trackEntities();
        for (ChunkPos c : new ArrayList<>(chunksWithBlocks)) {
            for (int y = m_141937_(); y < m_151558_(); y += 16) {
                for (int i = 0; i < RANDOM_TICK_SPEED; i++) {
                    BlockPos p = new BlockPos(c.m_45604_() + f_46441_.m_188503_(16), y + f_46441_.m_188503_(16),
                            c.m_45605_() + f_46441_.m_188503_(16));
                    BlockState state = m_8055_(p);
                    if (state.m_60734_().properties().randomTicks) state.m_60734_().m_213898_(state, this, p, f_46441_);
                }
            }
        }
    }

    // Entity tracking: a player within the type's tracking range (chunks) starts seeing an entity, and stops
    // seeing it once out of range, gone, or the entity is removed.
    private void trackEntities() {
        List<ServerPlayer> players = m_6907_();
        for (Entity e : getAllEntities()) {
            if (e instanceof ServerPlayer) continue;
            Set<ServerPlayer> seen = seenBy.computeIfAbsent(e, k -> new HashSet<>());
            double range = e.m_6095_().trackingRange * 16.0D;
            for (ServerPlayer p : players) {
                boolean near = Math.abs(p.m_20185_() - e.m_20185_()) <= range && Math.abs(p.m_20189_() - e.m_20189_()) <= range;
                if (near && seen.add(p)) e.m_6457_(p);
                else if (!near && seen.remove(p)) e.m_6452_(p);
            }
            for (ServerPlayer p : new ArrayList<>(seen)) if (!players.contains(p) && seen.remove(p)) e.m_6452_(p);
        }
        seenBy.entrySet().removeIf(en -> {
            if (getAllEntities().contains(en.getKey())) return false;
            en.getValue().forEach(en.getKey()::m_6452_);
            return true;
        });
    }

    // Particles are output only; the count of players they would be sent to is returned.
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        return m_6907_().size();
    }
}
