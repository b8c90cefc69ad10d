/*
 * Builds a water dragon roost one chunk at a time from a saved origin, radius and gender. The
 * placement entry point clamps every stage to the chunk being decorated and runs the stages in a
 * fixed order: a low mound, a shell of two blocks mixed at random, a hollow cut into its top, then
 * a wider decoration pass. That pass scatters roost blocks, boulders, treasure piles and loot
 * chests. All stages share one geometry through getCircularArea, whose result is compared against
 * squared distances from the origin. The dragon is spawned only in the pass for the chunk that
 * holds the origin.
 */
package com.calbero.world.structure;

import com.github.alexthe666.iceandfire.entity.util.HomePosition;
import com.calbero.block.BlockPelagiumPile;
import com.calbero.entity.EntityWaterDragon;
import com.calbero.registry.WaterDragonBlocks;
import com.calbero.registry.WaterDragonEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/** The roost terrain plus its contents: treasure, boulders and the resident
 *  dragon. */
public class WaterDragonRoostPiece extends StructurePiece {

    /**
     * Facings a loot chest may take; placeChest picks one by random index.
     */
    private static final Direction[] HORIZONTALS = { Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST };

    /**
     * Loot table id given to each placed chest together with a random seed.
     */
    private static final ResourceLocation ROOST_LOOT = new ResourceLocation("calbero", "chest/water_dragon_roost");

    /**
     * Centre of the roost; every stage offsets from it and measures distances to it.
     */
    private BlockPos origin;
    private int radius;
    /**
     * Raises the treasure and chest odds in generateDecoration and sets the spawned dragon's
     * gender.
     */
    private boolean isMale;

    public WaterDragonRoostPiece(StructurePieceType type, int genDepth, BoundingBox box, BlockPos origin, int radius, boolean isMale) {
        super(type, genDepth, box);
        this.origin = origin;
        this.radius = radius;
        this.isMale = isMale;
    }

    /**
     * Rebuilds a saved piece; the keys read here must match those written in m_183620_, or a
     * reloaded roost loses its origin, radius or gender.
     */
    public WaterDragonRoostPiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
        this.origin = new BlockPos(tag.m_128451_("RoostX"), tag.m_128451_("RoostY"), tag.m_128451_("RoostZ"));
        this.radius = tag.m_128451_("RoostRadius");
        this.isMale = tag.m_128471_("RoostMale");
    }

    /**
     * Writes the origin coordinates, radius and gender under the keys the tag constructor reads
     * back.
     */
    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("RoostX", this.origin.m_123341_());
        tag.m_128405_("RoostY", this.origin.m_123342_());
        tag.m_128405_("RoostZ", this.origin.m_123343_());
        tag.m_128405_("RoostRadius", this.radius);
        tag.m_128379_("RoostMale", this.isMale);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator,
                          RandomSource random, BoundingBox boundingBox, ChunkPos chunkPos, BlockPos pos) {
        // Every stage clamps itself to the chunk being decorated, so a wide
        // roost is carved across several decoration passes.
        int minX = Math.max(boundingBox.m_162395_(), chunkPos.m_45604_());
        int maxX = Math.min(boundingBox.m_162399_(), chunkPos.m_45608_());
        int minZ = Math.max(boundingBox.m_162398_(), chunkPos.m_45605_());
        int maxZ = Math.min(boundingBox.m_162401_(), chunkPos.m_45609_());
        // A bounding box that misses this chunk leaves an empty range, so nothing is placed.
        if (minX > maxX || minZ > maxZ) {
            return;
        }
        // Order matters: the shell is laid after the mound, and the hollow then clears the top of
        // both with a radius two smaller. Decoration runs last, and its block-entity check keeps
        // it from overwriting chests it has already placed.
        generateSurface(level, random, this.origin, this.radius, minX, maxX, minZ, maxZ);
        generateShell(level, random, this.origin, this.radius, minX, maxX, minZ, maxZ);
        hollowOut(level, this.origin, this.radius - 2, minX, maxX, minZ, maxZ);
        generateDecoration(level, random, this.origin, this.radius + 13, this.isMale, minX, maxX, minZ, maxZ);

        // Spawn the dragon from the origin's chunk only, so a roost that
        // spans chunks does not create one dragon per chunk.
        if (chunkPos.f_45578_ == this.origin.m_123341_() >> 4
                && chunkPos.f_45579_ == this.origin.m_123343_() >> 4) {
            // Example: an origin at x = 37, z = -1 lies in chunk (2, -1), because the right shift
            // by 4 rounds down, so only that chunk's pass spawns the dragon.
            spawnDragon(level, random, this.origin, this.isMale);
        }
    }

    /**
     * Inclusive bounds test on the clamped chunk range; every block placement passes through it,
     * so no stage writes outside the chunk being decorated.
     */
    private static boolean inChunk(int x, int z, int minX, int maxX, int minZ, int maxZ) {
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
    }

    /** The roost block palette; exposed top blocks use the first block only
     *  one time in five. */
    private static BlockState roostBlock(RandomSource random, boolean top) {
        if (top) {
            return random.m_188503_(5) == 0 ? Blocks.f_50228_.m_49966_() : Blocks.f_152497_.m_49966_();
        }
        // Blocks below the surface are split evenly between the two blocks.
        return random.m_188499_() ? Blocks.f_50228_.m_49966_() : Blocks.f_152497_.m_49966_();
    }

    /**
     * Threshold for the squared-distance tests: twice the radius plus the height, scaled by 0.333
     * and offset by 0.5 before the library call. Example: radius 12 and height 2 give 26 * 0.333 +
     * 0.5 ≈ 9.16 as the value passed on.
     */
    private static double getCircularArea(int radius, int height) {
        double area = (radius + height + radius) * 0.333F + 0.5F;
        return Mth.m_144952_(area);
    }

    /**
     * Same as the two-argument form with a height of zero; radius 2 gives 4 * 0.333 + 0.5 ≈ 1.83
     * before the call.
     */
    private static double getCircularArea(int radius) {
        double area = (radius + radius) * 0.333F + 0.5F;
        return Mth.m_144952_(area);
    }

    /** A low mound of roost blocks over the roost area. */
    private static void generateSurface(WorldGenLevel level, RandomSource random, BlockPos origin, int radius,
                                        int minX, int maxX, int minZ, int maxZ) {
        int height = 2;
        double circularArea = getCircularArea(radius, height);
        for (int x = -radius; x <= radius; x++) {
            for (int y = 0; y <= height; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos blockpos = origin.m_7918_(x, y, z);
                    if (!inChunk(blockpos.m_123341_(), blockpos.m_123343_(), minX, maxX, minZ, maxZ)) {
                        continue;
                    }
                    // A random height limit gives the mound an uneven crown.
                    int heightDifference = blockpos.m_123342_() - origin.m_123342_();
                    // heightDifference equals the loop's y, and the limit is 2 or 3. Rows 0 and 1
                    // therefore always pass the height test, while row 2 passes about half the
                    // time. The top flag for roostBlock comes from the level's test on the block
                    // above.
                    if (blockpos.m_123331_(origin) <= circularArea
                            && heightDifference < 2 + random.m_188503_(height)
                            && !level.m_46859_(blockpos.m_7495_())) {
                        level.m_7731_(blockpos, roostBlock(random, level.m_46859_(blockpos.m_7494_())), 2);
                    }
                }
            }
        }
    }

    private static void generateShell(WorldGenLevel level, RandomSource random, BlockPos origin, int radius,
                                      int minX, int maxX, int minZ, int maxZ) {
        // The shell deepens with size: radius 15 gives height 3, so rows -3 to 1 around the origin
        // are filled.
        int height = radius / 5;
        double circularArea = getCircularArea(radius, height);
        for (int x = -radius; x <= radius; x++) {
            for (int y = -height; y <= 1; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos blockpos = origin.m_7918_(x, y, z);
                    if (!inChunk(blockpos.m_123341_(), blockpos.m_123343_(), minX, maxX, minZ, maxZ)) {
                        continue;
                    }
                    double distanceSq = blockpos.m_123331_(origin);
                    // Inside the threshold the two blocks are mixed at random; a position exactly
                    // on the threshold always gets the first block.
                    if (distanceSq < circularArea) {
                        level.m_7731_(blockpos, random.m_188499_() ? Blocks.f_50228_.m_49966_()
                                : Blocks.f_152497_.m_49966_(), 2);
                    } else if (distanceSq == circularArea) {
                        level.m_7731_(blockpos, Blocks.f_50228_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    /**
     * Called with radius minus two, so a rim of shell is left around the cleared bowl.
     */
    private static void hollowOut(WorldGenLevel level, BlockPos origin, int radius, int minX, int maxX, int minZ, int maxZ) {
        int height = 2;
        double circularArea = getCircularArea(radius, height);
        // The bowl is centred one block above the origin, so rows 1 to 3 above it are cleared
        // wherever they fall within the threshold.
        BlockPos up = origin.m_7918_(0, height - 1, 0);
        for (int x = -radius; x <= radius; x++) {
            for (int y = 0; y <= height; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos blockpos = up.m_7918_(x, y, z);
                    if (inChunk(blockpos.m_123341_(), blockpos.m_123343_(), minX, maxX, minZ, maxZ)
                            && blockpos.m_123331_(up) <= circularArea) {
                        level.m_7731_(blockpos, Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    private static void generateDecoration(WorldGenLevel level, RandomSource random, BlockPos origin, int radius,
                                           boolean isMale, int minX, int maxX, int minZ, int maxZ) {
        // Called with radius + 13, so radius 12 gives a reach of 25 and height 25 / 5 = 5 rows
        // above and below the origin.
        int height = radius / 5;
        double circularArea = getCircularArea(radius, height);
        for (int x = -radius; x <= radius; x++) {
            for (int y = -height; y <= height; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos blockpos = origin.m_7918_(x, y, z);
                    if (!inChunk(blockpos.m_123341_(), blockpos.m_123343_(), minX, maxX, minZ, maxZ)) {
                        continue;
                    }
                    double distanceSq = blockpos.m_123331_(origin);
                    if (distanceSq > circularArea) {
                        continue;
                    }
                    // Normalised squared distance, running from 0 at the origin to 1 at the
                    // threshold; every odds check below uses it.
                    double distance = distanceSq / circularArea;
                    BlockState state = level.m_8055_(blockpos);
                    // The replacement chance falls toward the rim: at distance 0.6 a block is
                    // replaced when the float exceeds 0.3, about 70% of the time. Empty blocks and
                    // block-entity holders such as chests are skipped.
                    if (random.m_188501_() > distance * 0.5 && !state.m_60795_() && !state.m_278721_()
                            && !(state.m_60734_() instanceof BaseEntityBlock)) {
                        level.m_7731_(blockpos, roostBlock(random, false), 2);
                    }

                    // Boulders toward the rim, treasure and chests near the centre.
                    if (distance > 0.5 && random.m_188503_(1000) == 0) {
                        generateBoulder(level, random, blockpos, minX, maxX, minZ, maxZ);
                    }
                    // Each position within 0.3 of the threshold gets a pile with odds of 1 in 200
                    // for a male roost and 1 in 300 otherwise.
                    if (distance < 0.3 && random.m_188503_(isMale ? 200 : 300) == 0) {
                        generateTreasurePile(level, random, blockpos, minX, maxX, minZ, maxZ);
                    }
                    // Chests are rarer: 1 in 500 for a male roost and 1 in 700 otherwise.
                    if (distance < 0.3 && random.m_188503_(isMale ? 500 : 700) == 0) {
                        placeChest(level, random, blockpos, minX, maxX, minZ, maxZ);
                    }
                }
            }
        }
    }

    private static void generateBoulder(WorldGenLevel level, RandomSource random, BlockPos pos,
                                        int minX, int maxX, int minZ, int maxZ) {
        // Boulders sit on the generation surface heightmap, not at the height of the decoration
        // position.
        BlockPos surfacePos = level.m_5452_(Heightmap.Types.WORLD_SURFACE_WG, pos);
        if (!inChunk(surfacePos.m_123341_(), surfacePos.m_123343_(), minX, maxX, minZ, maxZ)) {
            return;
        }
        // Size is 1 or 2. The sphere is raised by its size so its lowest block rests at the
        // surface position, and each column is still clamped to the chunk.
        int size = 1 + random.m_188503_(2);
        for (int x = -size; x <= size; x++) {
            for (int y = -size; y <= size; y++) {
                for (int z = -size; z <= size; z++) {
                    if (x * x + y * y + z * z <= size * size
                            && inChunk(surfacePos.m_123341_() + x, surfacePos.m_123343_() + z, minX, maxX, minZ, maxZ)) {
                        level.m_7731_(surfacePos.m_7918_(x, y + size, z),
                                random.m_188499_() ? Blocks.f_50228_.m_49966_() : Blocks.f_152497_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    /** A stepped pile of pelagium layers; snow layers are matched by a pelagium
     *  pile of the same depth beneath them. */
    private static void generateTreasurePile(WorldGenLevel level, RandomSource random, BlockPos origin,
                                             int minX, int maxX, int minZ, int maxZ) {
        // Zero to two layers, and zero places nothing. Each step shrinks the radius by one, so two
        // layers give radius 2 and then radius 1, which builds the stepped shape.
        int layers = random.m_188503_(3);
        for (int i = 0; i < layers; i++) {
            int radius = layers - i;
            double circularArea = getCircularArea(radius);
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = origin.m_7918_(x, 0, z);
                    if (pos.m_123331_(origin) > circularArea) {
                        continue;
                    }
                    // The surface heightmap gives the position above the topmost block, so the
                    // second step lands on top of piles placed by the first.
                    BlockPos surfacePos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, pos);
                    if (!inChunk(surfacePos.m_123341_(), surfacePos.m_123343_(), minX, maxX, minZ, maxZ)) {
                        continue;
                    }

                    BlockState state = level.m_8055_(surfacePos);
                    boolean placed = false;
                    // An open spot gets a pile of 1 to 7 layers.
                    if (state.m_60795_()) {
                        level.m_7731_(surfacePos, WaterDragonBlocks.PELAGIUM_PILE.get().m_49966_()
                                .m_61124_(BlockPelagiumPile.LAYERS, 1 + random.m_188503_(7)), 2);
                        placed = true;
                    } else if (state.m_60734_() instanceof SnowLayerBlock) {
                        level.m_7731_(surfacePos.m_7495_(), WaterDragonBlocks.PELAGIUM_PILE.get().m_49966_()
                                .m_61124_(BlockPelagiumPile.LAYERS, state.m_61143_(BlockStateProperties.f_61417_)), 2);
                        placed = true;
                    }
                    // Applies only after an open-spot placement: a pile directly below is filled
                    // to 8 layers, so the lower step becomes solid under the new one.
                    if (placed && state.m_60795_() && level.m_8055_(surfacePos.m_7495_()).m_60734_() instanceof BlockPelagiumPile) {
                        level.m_7731_(surfacePos.m_7495_(), WaterDragonBlocks.PELAGIUM_PILE.get().m_49966_()
                                .m_61124_(BlockPelagiumPile.LAYERS, 8), 2);
                    }
                }
            }
        }
    }

    private static void placeChest(WorldGenLevel level, RandomSource random, BlockPos pos,
                                   int minX, int maxX, int minZ, int maxZ) {
        BlockPos surfacePos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, pos);
        if (!inChunk(surfacePos.m_123341_(), surfacePos.m_123343_(), minX, maxX, minZ, maxZ)) {
            return;
        }

        BlockState chestState = Blocks.f_50087_.m_49966_()
                .m_61124_(ChestBlock.f_51478_, HORIZONTALS[random.m_188503_(HORIZONTALS.length)]);
        // The loot table is attached only when the block was set and a chest block entity is found
        // there.
        if (level.m_7731_(surfacePos, chestState, 2)
                && level.m_7702_(surfacePos) instanceof ChestBlockEntity chest) {
            chest.m_59626_(ROOST_LOOT, random.m_188505_());
        }
    }

    private static void spawnDragon(WorldGenLevel level, RandomSource random, BlockPos origin, boolean isMale) {
        ServerLevel serverLevel = level.m_6018_();
        EntityWaterDragon dragon = WaterDragonEntities.WATER_DRAGON.get().m_20615_(serverLevel);
        // Entity creation can yield null; in that case the roost is left without a dragon.
        if (dragon == null) {
            return;
        }
        dragon.setGender(isMale);
        // Spawn as a grown dragon that does not age further.
        dragon.growDragon(50);
        dragon.setAgingDisabled(true);
        dragon.m_21153_(dragon.m_21233_());
        // Variant index 0 to 3.
        dragon.setVariant(random.m_188503_(4));

        // The dragon is placed at the block centre, 1.5 above the generation surface of the origin
        // column, with a random yaw from 0 to 360.
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, origin.m_123341_(), origin.m_123343_());
        dragon.m_7678_(origin.m_123341_() + 0.5, surfaceY + 1.5, origin.m_123343_() + 0.5,
                random.m_188501_() * 360.0F, 0.0F);
        // The home position is the roost origin, and the flag below marks it as set.
        dragon.homePos = new HomePosition(origin, serverLevel);
        dragon.hasHomePosition = true;
        dragon.setHunger(50);
        level.m_7967_(dragon);
    }
}
