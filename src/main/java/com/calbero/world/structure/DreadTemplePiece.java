/*
 * Places one dread temple from a stored template at a saved origin, then finishes it during world
 * generation, one chunk at a time. Each placement call clips its work to the current chunk. The
 * template, foundation, entrance tiles, torches, chest loot tables and sign text are therefore
 * each written only where they fall inside that chunk. A random source seeded from the origin
 * and the chunk gives each chunk's pass its own sequence. Only the chunk that contains the origin
 * spawns the dormant queen and records the temple in saved data. The origin and the lowest sampled
 * surface height are saved to a tag and read back, so the piece survives saving.
 */
package com.calbero.world.structure;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.calbero.entity.EntityMarigoldDreadQueen;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.world.feature.DreadTempleSavedData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;

public class DreadTemplePiece extends StructurePiece {
    /**
     * This must name the same template as DreadTempleStructure, which sized this piece's bounding
     * box from it.
     */
    private static final ResourceLocation TEMPLE_TEMPLATE = new ResourceLocation("calbero", "dread_temple/queen");
    private static final ResourceLocation LOOT_TABLE = new ResourceLocation("calbero", "chest/dread_temple");

    /**
     * These throne offsets mirror the ones in DreadArena. DreadArena.originFromThrone depends on
     * the two sets agreeing.
     */
    private static final int THRONE_LOCAL_X = 8;
    private static final int THRONE_LOCAL_Y = 2;
    private static final int THRONE_LOCAL_Z = 23;
    /**
     * This is the yaw given to the queen when it is set dormant on the throne.
     */
    private static final float THRONE_Y_ROT = 270f;
    private static final int CENTER_LOCAL_X = 23;
    private static final String SIGN_TEXT = "Build by builder_one and builder_two";
    /**
     * There are four entries, one per sign line; the empty last entry fills the fourth line.
     */
    private static final String[] SIGN_LINES = {"Build by", "builder_one and", "builder_two", ""};

    private BlockPos origin;
    /**
     * This is the lowest sampled terrain height. The foundation extends five blocks below it.
     */
    private int minSurface;

    public DreadTemplePiece(StructurePieceType type, int genDepth, BoundingBox bounds, BlockPos origin, int minSurface) {
        super(type, genDepth, bounds);
        this.origin = origin;
        this.minSurface = minSurface;
    }

    /**
     * Rebuilds the piece from the tag written by the save method below, so the key names in the
     * two methods must match.
     */
    public DreadTemplePiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
        this.origin = new BlockPos(tag.m_128451_("TempleX"), tag.m_128451_("TempleY"), tag.m_128451_("TempleZ"));
        this.minSurface = tag.m_128451_("TempleMinSurface");
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag) {
        tag.m_128405_("TempleX", origin.m_123341_());
        tag.m_128405_("TempleY", origin.m_123342_());
        tag.m_128405_("TempleZ", origin.m_123343_());
        tag.m_128405_("TempleMinSurface", minSurface);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator,
                           RandomSource random, BoundingBox chunkBounds, ChunkPos chunkPos, BlockPos pivot) {
        // Intersect the bounds with the chunk and the level's height limits. A null result means
        // no part of this piece lies in this chunk.
        BoundingBox bounds = clipToChunk(chunkBounds, chunkPos, level);
        if (bounds == null) {
            return;
        }
        StructureTemplate template = level.m_6018_().m_215082_().m_230359_(TEMPLE_TEMPLATE);
        Vec3i size = template.m_163801_();
        // The seed comes from the origin and the chunk, so each chunk of this temple draws its own
        // repeatable sequence.
        RandomSource stableRandom = RandomSource.m_216335_(Mth.m_14057_(origin) ^ chunkPos.m_45588_());

        StructurePlaceSettings settings = new StructurePlaceSettings()
            .m_74392_(true)
            .m_163782_(false)
            .m_74402_(true)
            .m_74381_(bounds);
        // The template goes in with the origin as both position and pivot. The bounding box in the
        // settings limits its blocks to this chunk.
        template.m_230328_(level, origin, origin, settings, stableRandom, 2);

        // The decoration steps run after the template is placed, so the chest and sign block
        // entities already exist when loot tables and text are set.
        buildFoundation(level, bounds, size, stableRandom);
        buildEntranceApproach(level, bounds, size);
        placeLighting(level, bounds, size);
        setChestLootTables(level, bounds, size, stableRandom);
        setSignTexts(level, bounds, size);

        // Shifting a block coordinate right by 4 gives its chunk index; for example, origin x 100
        // lies in chunk 6. This makes the block run in exactly one chunk per temple.
        if (chunkPos.f_45578_ == (origin.m_123341_() >> 4) && chunkPos.f_45579_ == (origin.m_123343_() >> 4)) {
            spawnMarigold(level);
            DreadTempleSavedData.get(level.m_6018_()).recordTemple(origin);
        }
    }

    private static BoundingBox clipToChunk(BoundingBox chunkBounds, ChunkPos chunkPos, WorldGenLevel level) {
        int minX = Math.max(chunkBounds.m_162395_(), chunkPos.m_45604_());
        int maxX = Math.min(chunkBounds.m_162399_(), chunkPos.m_45608_());
        int minZ = Math.max(chunkBounds.m_162398_(), chunkPos.m_45605_());
        int maxZ = Math.min(chunkBounds.m_162401_(), chunkPos.m_45609_());
        // Y is limited to between the level's lowest build height and one below its top. An empty
        // overlap on any axis returns null.
        int minY = Math.max(chunkBounds.m_162396_(), level.m_141937_());
        int maxY = Math.min(chunkBounds.m_162400_(), level.m_151558_() - 1);
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            return null;
        }
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    private void buildFoundation(WorldGenLevel level, BoundingBox bounds, Vec3i size, RandomSource random) {
        BlockState base = IafBlockRegistry.DREAD_STONE_BRICKS.get().m_49966_();
        BlockState cracked = IafBlockRegistry.DREAD_STONE_BRICKS_CRACKED.get().m_49966_();
        int topY = origin.m_123342_();
        // Fills every column under the template's footprint. Each column runs from five below
        // minSurface, or the world floor if that is higher, up to just below the origin's Y.
        for (int x = origin.m_123341_(); x < origin.m_123341_() + size.m_123341_(); x++) {
            for (int z = origin.m_123343_(); z < origin.m_123343_() + size.m_123343_(); z++) {
                for (int y = Math.max(minSurface - 5, level.m_141937_()); y < topY; y++) {
                    BlockPos p = new BlockPos(x, y, z);
                    if (bounds.m_71051_(p)) {
                        // About 12% of the foundation blocks become cracked bricks. A random value
                        // is drawn only for positions inside this chunk.
                        level.m_7731_(p, random.m_188501_() < 0.12f ? cracked : base, 2);
                    }
                }
            }
        }
    }

    private void buildEntranceApproach(WorldGenLevel level, BoundingBox bounds, Vec3i size) {
        BlockState tile = IafBlockRegistry.DREAD_STONE_TILE.get().m_49966_();
        BlockState chiseled = IafBlockRegistry.DREAD_STONE_BRICKS_CHISELED.get().m_49966_();
        // frontZ is one past the template's last Z, so the tiles sit just outside the template on
        // its +Z side, one block above the origin's Y.
        int frontZ = origin.m_123343_() + size.m_123343_();
        int groundY = origin.m_123342_() + 1;
        int centerX = origin.m_123341_() + CENTER_LOCAL_X;

        // Two rows of tiles in front of the temple; the outer row has chiseled bricks at the ends and middle.
        for (int dx = -3; dx <= 3; dx++) {
            placeIfInside(level, bounds, new BlockPos(centerX + dx, groundY, frontZ), tile);
            // dx % 3 is zero only for dx values of -3, 0 and 3.
            placeIfInside(level, bounds, new BlockPos(centerX + dx, groundY, frontZ + 1), dx % 3 == 0 ? chiseled : tile);
        }
    }

    private void placeLighting(WorldGenLevel level, BoundingBox bounds, Vec3i size) {
        BlockState torch = IafBlockRegistry.DREAD_TORCH.get().m_49966_();
        // The two torches go on the template's last Z row, three blocks above the origin, three
        // blocks either side of the center X.
        int frontZ = origin.m_123343_() + size.m_123343_() - 1;
        int y = origin.m_123342_() + 3;
        int centerX = origin.m_123341_() + CENTER_LOCAL_X;
        placeIfInside(level, bounds, new BlockPos(centerX - 3, y, frontZ), torch);
        placeIfInside(level, bounds, new BlockPos(centerX + 3, y, frontZ), torch);
    }

    /**
     * All decoration writes pass through this check, so a chunk places only blocks that fall
     * inside its own clipped area.
     */
    private static void placeIfInside(WorldGenLevel level, BoundingBox bounds, BlockPos pos, BlockState state) {
        if (bounds.m_71051_(pos)) {
            level.m_7731_(pos, state, 2);
        }
    }

    private void setChestLootTables(WorldGenLevel level, BoundingBox bounds, Vec3i size, RandomSource random) {
        // Scans the whole template volume. Only positions inside this chunk that hold a chest
        // block with a chest block entity receive the loot table.
        for (int dx = 0; dx < size.m_123341_(); dx++) {
            for (int dy = 0; dy < size.m_123342_(); dy++) {
                for (int dz = 0; dz < size.m_123343_(); dz++) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    if (!bounds.m_71051_(pos)) {
                        continue;
                    }
                    if (!level.m_8055_(pos).m_60713_(Blocks.f_50087_)) {
                        continue;
                    }
                    if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
                        // Each chest gets its own seed, drawn from the origin- and chunk-seeded random.
                        chest.m_59626_(LOOT_TABLE, random.m_188505_());
                    }
                }
            }
        }
    }

    private void setSignTexts(WorldGenLevel level, BoundingBox bounds, Vec3i size) {
        // The tag is built once and loaded into every sign in the template, so all the signs show
        // the same text.
        CompoundTag signTag = createSignTag();
        for (int dx = 0; dx < size.m_123341_(); dx++) {
            for (int dy = 0; dy < size.m_123342_(); dy++) {
                for (int dz = 0; dz < size.m_123343_(); dz++) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    if (!bounds.m_71051_(pos)) {
                        continue;
                    }
                    if (level.m_7702_(pos) instanceof SignBlockEntity sign) {
                        sign.m_142466_(signTag);
                        sign.m_6596_();
                    }
                }
            }
        }
    }

    /**
     * Builds the front and back text tags. Each holds four serialized lines in black without
     * glowing text. The back lines are all empty, and the sign is not waxed.
     */
    private static CompoundTag createSignTag() {
        CompoundTag front = new CompoundTag();
        ListTag frontMessages = new ListTag();
        for (String line : SIGN_LINES) {
            frontMessages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(line))));
        }
        front.m_128365_("messages", frontMessages);
        front.m_128359_("color", "black");
        front.m_128379_("has_glowing_text", false);

        CompoundTag back = new CompoundTag();
        ListTag backMessages = new ListTag();
        for (int i = 0; i < 4; i++) {
            backMessages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(""))));
        }
        back.m_128365_("messages", backMessages);
        back.m_128359_("color", "black");
        back.m_128379_("has_glowing_text", false);

        CompoundTag signTag = new CompoundTag();
        signTag.m_128365_("front_text", front);
        signTag.m_128365_("back_text", back);
        signTag.m_128379_("is_waxed", false);
        return signTag;
    }

    private void spawnMarigold(WorldGenLevel level) {
        ServerLevel serverLevel = level.m_6018_();
        // The throne's world position is the origin plus the throne offsets.
        BlockPos throneWorldPos = origin.m_7918_(THRONE_LOCAL_X, THRONE_LOCAL_Y, THRONE_LOCAL_Z);
        // Skip spawning if a queen is already near the throne.
        AABB search = new AABB(throneWorldPos).m_82377_(8.0, 6.0, 8.0);
        // The search reaches 8 blocks on X and Z and 6 blocks on Y in each direction from the
        // throne, so a queen already there prevents a second one being added.
        if (!level.m_45976_(EntityMarigoldDreadQueen.class, search).isEmpty()) {
            return;
        }
        EntityMarigoldDreadQueen queen = new EntityMarigoldDreadQueen(WaterDragonEntities.DREAD_QUEEN.get(), serverLevel);
        queen.setDormantOnThrone(throneWorldPos, THRONE_Y_ROT);
        level.m_7967_(queen);
    }

    @Override
    public BlockPos m_142171_() {
        // Local (23, 1, 23) is the same point that DreadArena.center returns.
        return origin.m_7918_(DreadArena.CENTER_LOCAL_X, DreadArena.CENTER_LOCAL_Y, DreadArena.CENTER_LOCAL_Z);
    }
}
