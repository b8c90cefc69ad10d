// Stand-in for Minecraft's Level: only the members calbero calls or overrides.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

// A level: blocks and block entities in maps, entities in a list, game and day time.
public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;
    private final MinecraftServer server;
    private final RegistryAccess registryAccess;
    private final RecipeManager recipeManager;
    private DamageSources damageSources;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<?>> tickers = new LinkedHashMap<>();
    private final Map<Long, Integer> columnTops = new HashMap<>();
    protected final Set<ChunkPos> chunksWithBlocks = new LinkedHashSet<>();
    protected final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private long dayTime;
    private boolean bedWorks = true;

    public Level(ResourceKey<Level> dimension, boolean isClientSide, MinecraftServer server, RegistryAccess registryAccess,
                 RecipeManager recipeManager, long seed) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.server = server;
        this.registryAccess = registryAccess;
        this.recipeManager = recipeManager;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public RecipeManager m_7465_() {
        return recipeManager;
    }

    // Whether beds work here: its dimension type's bed_works (given to the levels the data makes; others keep true).
    public boolean bedWorks() {
        return bedWorks;
    }

    public void setBedWorks(boolean bedWorks) {
        this.bedWorks = bedWorks;
    }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess);
        return damageSources;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    @Override
    public long m_46467_() {
        return gameTime;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    public boolean m_46461_() {
        // Day is day time below 13000 in each 24000; Minecraft's isDay checks for no fixed time
        // and sky darkening below 4, which rain also raises.
        return Math.floorMod(dayTime, 24000L) < 13000L;
    }

    // No weather runs here, so it never rains (MixinLevelWeather changes this per dimension).
    public float getRainLevel(float partialTicks) {
        return 0.0F;
    }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Unset positions read as air at any height; Minecraft gives void air outside the build
        // range.
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public LevelChunk m_46745_(BlockPos pos) {
        return new LevelChunk(new ChunkPos(pos), this);
    }

    // Flags: 1 tells the neighbours (m_6861_); without 16 neighbours update their shape (m_7417_).
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.m_7949_();
        BlockState old = m_8055_(key);
        if (old == state) return false;
        if (state.m_60713_(Blocks.f_50016_)) blocks.remove(key);
        else {
            blocks.put(key, state);
            chunksWithBlocks.add(new ChunkPos(key));
        }
        updateColumn(key, state);
        BlockEntity be = blockEntities.get(key);
        if (old.m_60734_() != state.m_60734_()) {
            if (be != null) {
                be.m_7651_();
                blockEntities.remove(key);
                tickers.remove(key);
            }
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.m_142194_(key, state);
                if (created != null) setBlockEntity(created);
            }
            // onPlace runs only when the block changes and onRemove never runs; on the server
            // Minecraft calls onRemove on the old state and onPlace on the new for every change.
            if (!f_46443_) state.m_60734_().m_6807_(state, this, key, old, false);
        }
        // Each direction, in Direction order, is notified and then reshaped with no depth cap;
        // Minecraft notifies all six first (west, east, down, up, north, south), then reshapes,
        // capping recursion at 512.
        for (Direction d : Direction.values()) {
            BlockPos n = key.m_121945_(d);
            BlockState ns = m_8055_(n);
            if ((flags & 1) != 0) ns.m_60734_().m_6861_(ns, this, n, state.m_60734_(), key, false);
            if ((flags & 16) == 0 && !ns.m_60795_()) {
                BlockState shaped = ns.m_60734_().m_7417_(ns, opposite(d), state, this, n, key);
                if (shaped != ns) m_7731_(n, shaped, flags & ~1);
            }
        }
        return true;
    }

    private static Direction opposite(Direction d) {
        for (Direction o : Direction.values()) {
            if (o.m_122429_() == -d.m_122429_() && o.getStepY() == -d.getStepY() && o.m_122431_() == -d.m_122431_()) return o;
        }
        return d;
    }

    private void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        be.setLevel(this);
        blockEntities.put(pos, be);
        BlockState state = m_8055_(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<?> ticker = entityBlock.m_142354_(this, state, be.m_58903_());
            if (ticker != null) tickers.put(pos, ticker);
        }
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean moving) {
        // The moving flag is ignored and the spot always turns to air; Minecraft leaves the fluid
        // there, such as the water of a waterlogged block.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // Breaks the block; with drop, its drops land as item entities on the server.
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && this instanceof ServerLevel server) {
            for (ItemStack stack : Block.m_49874_(state, server, pos, m_7702_(pos), null, ItemStack.f_41583_)) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
            }
        }
        // Always leaves air; Minecraft leaves the block's fluid and also plays the break effect.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void m_5898_(Player player, int type, BlockPos pos, int data) {
    }

    private void updateColumn(BlockPos pos, BlockState state) {
        long col = ((long) pos.m_123341_() << 32) ^ (pos.m_123343_() & 0xffffffffL);
        Integer top = columnTops.get(col);
        int y = pos.m_123342_();
        if (!state.m_60795_()) {
            if (top == null || y > top) columnTops.put(col, y);
        } else if (top != null && y == top) {
            columnTops.remove(col);
            for (int yy = y - 1; yy >= m_141937_(); yy--) {
                if (!m_8055_(new BlockPos(pos.m_123341_(), yy, pos.m_123343_())).m_60795_()) {
                    columnTops.put(col, yy);
                    break;
                }
            }
        }
    }

    // One above the highest block in the column that the heightmap type counts.
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        Integer top = columnTops.get(((long) x << 32) ^ (z & 0xffffffffL));
        if (top == null) return m_141937_();
        for (int y = top; y >= m_141937_(); y--) {
            if (type.isOpaque().test(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        }
        return m_141937_();
    }

    // ---- entities ----

    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false))) return false;
        entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) {
                out.add(type.cast(e));
            }
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    @Override
    public boolean m_45784_(Entity entity) {
        // Any other entity counts as an obstacle here; Minecraft counts only entities that block
        // building and are not removed or riding with this one.
        return m_6249_(entity, entity.m_20191_(), e -> true).isEmpty();
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities) {
            if (e.m_19879_() == id) return e;
        }
        return null;
    }

    public Player m_46003_(UUID id) {
        for (Entity e : entities) {
            if (e instanceof Player p && id.equals(p.m_20148_())) return p;
        }
        return null;
    }

    public Player m_45930_(Entity from, double range) {
        Player best = null;
        double bestDist = range < 0 ? Double.MAX_VALUE : range * range;
        for (Entity e : entities) {
            // Spectators count here and the searcher itself never does; Minecraft skips spectators
            // but, searching from the entity's position, can return that entity if it is a player.
            if (e instanceof Player p && p != from && !p.m_213877_()) {
                double dx = p.m_20185_() - from.m_20185_(), dy = p.m_20186_() - from.m_20186_(), dz = p.m_20189_() - from.m_20189_();
                double d = dx * dx + dy * dy + dz * dz;
                if (d < bestDist) {
                    bestDist = d;
                    best = p;
                }
            }
        }
        return best;
    }

    public void m_7605_(Entity entity, byte event) {
    }

    // Unless the interaction spares blocks, rays go out from the centre towards each point of the shell
    // of a 16-wide cube. A ray starts with the radius as its strength and every 0.3 blocks loses 0.225
    // and (resistance + 0.3) * 0.3 of the block it is in; each block reached with strength left goes.
    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        if (f_46443_ || interaction == ExplosionInteraction.NONE) return;
        Set<BlockPos> removed = new LinkedHashSet<>();
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                for (int k = 0; k < 16; k++) {
                    if (i % 15 != 0 && j % 15 != 0 && k % 15 != 0) continue;
                    double dx = i / 7.5 - 1, dy = j / 7.5 - 1, dz = k / 7.5 - 1;
                    double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    double px = x, py = y, pz = z;
                    // Each ray starts at exactly the radius and only blocks are removed; Minecraft
                    // scales each ray by a random 0.7 to 1.3, also hurts entities and can drop
                    // items.
                    for (float strength = radius; strength > 0.0F; strength -= 0.225F) {
                        BlockPos p = BlockPos.m_274561_(px, py, pz);
                        BlockState state = m_8055_(p);
                        if (!state.m_60795_()) {
                            strength -= (state.m_60734_().properties().explosionResistance + 0.3F) * 0.3F;
                            if (strength > 0.0F) removed.add(p);
                        }
                        px += dx / len * 0.3;
                        py += dy / len * 0.3;
                        pz += dz / len * 0.3;
                    }
                }
            }
        }
        for (BlockPos p : removed) {
            m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    // ---- effects: sound and particles are output only ----

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    // ---- ticking ----

    @SuppressWarnings("unchecked")
    public void tick() {
        gameTime++;
        dayTime++;
        for (Map.Entry<BlockPos, BlockEntityTicker<?>> e : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = blockEntities.get(e.getKey());
            if (be != null && !be.m_58901_()) {
                ((BlockEntityTicker<BlockEntity>) e.getValue()).tick(this, e.getKey(), m_8055_(e.getKey()), be);
            }
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
