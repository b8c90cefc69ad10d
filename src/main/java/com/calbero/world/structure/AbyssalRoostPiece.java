/*
 * Builds a dome-shaped roost of VOIDBURNT_END_STONE around a fixed centre, then adds umbracite
 * piles, loot chests, boulders and one dragon. The structure step creates one piece holding the
 * centre and the radius, and the piece stores both in its tag so that a reloaded piece rebuilds
 * the same shape. Generation calls m_213694_ once for each chunk the box touches, and every pass
 * clips its writes to that chunk's columns, so the full dome is the sum of those calls. The passes
 * always run in the same order: surface, shell, hollow, decoration, then the dragon spawn from the
 * centre chunk only.
 */
package com.calbero.world.structure;

import com.github.alexthe666.iceandfire.entity.util.HomePosition;
import com.calbero.block.BlockUmbracitePile;
import com.calbero.entity.EntityAbyssalDragon;
import com.calbero.registry.AbyssalBlocks;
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

public class AbyssalRoostPiece extends StructurePiece {
    /**
     * Chest facings for placeChestAt; the index is drawn with HORIZONTALS.length as its bound, so
     * changing the array changes the choice with no other edits.
     */
    private static final Direction[] HORIZONTALS = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
    /**
     * Loot table set on every chest that placeChestAt places, whether at a fixed floor spot or at
     * a random inner column.
     */
    private static final ResourceLocation ROOST_LOOT = new ResourceLocation("calbero", "chest/abyssal_roost");

    /**
     * Centre of the dome: x and z are the column that AbyssalRoostStructure picked, and y is its
     * sampled surface height. Every pass measures its offsets from here.
     */
    private final BlockPos origin;
    /**
     * Dome radius, which the structure sets to 14 plus a random offset. The shell uses it as is,
     * the hollow uses radius - 2 and decoration uses radius + 13.
     */
    private final int radius;

    /**
     * Used for fresh generation; the structure passes a box reaching radius + 13 in x and z around
     * origin, matching the reach of the decoration pass.
     */
    public AbyssalRoostPiece(StructurePieceType type, int genDepth, BoundingBox box, BlockPos origin, int radius) {
        super(type, genDepth, box);
        this.origin = origin;
        this.radius = radius;
    }

    /**
     * Reload path: reads the four int keys that m_183620_ writes. The key names in both methods
     * must stay identical for a saved roost to keep its centre and radius.
     */
    public AbyssalRoostPiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
        this.origin = new BlockPos(tag.m_128451_("AbyssalRoostX"), tag.m_128451_("AbyssalRoostY"), tag.m_128451_("AbyssalRoostZ"));
        this.radius = tag.m_128451_("AbyssalRoostRadius");
    }

    /**
     * Writes origin and radius under the keys the CompoundTag constructor reads back. Nothing else
     * is stored; the rest of the layout is recomputed from these values and the random source at
     * generation time.
     */
    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("AbyssalRoostX", this.origin.m_123341_());
        tag.m_128405_("AbyssalRoostY", this.origin.m_123342_());
        tag.m_128405_("AbyssalRoostZ", this.origin.m_123343_());
        tag.m_128405_("AbyssalRoostRadius", this.radius);
    }

    /**
     * Per-chunk entry point: it computes the column range shared by the passed box and the chunk,
     * then runs every pass over that range only. The order matters: the shell fills below the
     * surface layer, hollowOut carves air from what both placed, and decoration runs last so its
     * air checks see the carved chamber.
     */
    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator, RandomSource random, BoundingBox boundingBox, ChunkPos chunkPos, BlockPos pos) {
        // The dome can cross several chunks, so every pass runs for every chunk but only writes
        // blocks inside the chunk being decorated.
        int minX = Math.max(boundingBox.m_162395_(), chunkPos.m_45604_());
        int maxX = Math.min(boundingBox.m_162399_(), chunkPos.m_45608_());
        int minZ = Math.max(boundingBox.m_162398_(), chunkPos.m_45605_());
        int maxZ = Math.min(boundingBox.m_162401_(), chunkPos.m_45609_());
        // An empty overlap means the chunk lies outside the box in x or z, so no pass could write
        // anything.
        if (minX > maxX || minZ > maxZ) {
            return;
        }

        // 1. Overlay the terrain with the roost block in a surface-hugging layer.
        generateSurface(level, random, this.origin, this.radius, minX, maxX, minZ, maxZ);

        // 2. Outer shell below the surface.
        generateShell(level, random, this.origin, this.radius, minX, maxX, minZ, maxZ);

        // 3. Hollow an open roost chamber inside.
        hollowOut(level, this.origin, this.radius - 2, minX, maxX, minZ, maxZ);

        // 4. Roost-block scatter, umbracite piles, chests, treasure piles and boulders
        //    (larger area than the dome for spillover decoration).
        generateDecoration(level, random, this.origin, this.radius + 13, minX, maxX, minZ, maxZ);


        // Only spawn the Abyssal Dragon once per roost, from the chunk containing its centre
        if (chunkPos.f_45578_ == this.origin.m_123341_() >> 4 && chunkPos.f_45579_ == this.origin.m_123343_() >> 4) {
            // Shifting by 4 divides by 16 and rounds down, so negative coordinates map correctly:
            // x = -1 gives chunk -1, not 0. This is what makes exactly one chunk's call spawn the
            // dragon.
            spawnDragon(level, random, this.origin);
        }
    }

    /**
     * Inclusive test against the clipped column range. y is never checked, so each pass's own
     * loops set the vertical extent.
     */
    private static boolean inChunk(int x, int z, int minX, int maxX, int minZ, int maxZ) {
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
    }

    /**
     * Single definition of the dome material. The chest spot test in generateDecoration checks
     * VOIDBURNT_END_STONE directly, so changing this also means changing that check.
     */
    private static BlockState roostBlock() {
        return AbyssalBlocks.VOIDBURNT_END_STONE.get().m_49966_();
    }

    /**
     * Threshold that block offsets from the centre are compared against. Example: radius 14 and
     * height 2 give (14 + 2 + 14) * 0.333 + 0.5 = 10.49 in float, which is then passed through
     * Mth.m_144952_.
     */
    private static double getCircularArea(int radius, int height) {
        double area = (radius + height + radius) * 0.333F + 0.5F;
        return Mth.m_144952_(area);
    }

    /**
     * Same as the two-argument form without the height term; for radius 2 the value before
     * Mth.m_144952_ is 4 * 0.333 + 0.5 = 1.832.
     */
    private static double getCircularArea(int radius) {
        double area = (radius + radius) * 0.333F + 0.5F;
        return Mth.m_144952_(area);
    }

    /**
     * Lays up to three layers of roost block, at y offsets 0 to 2, only over blocks with something
     * beneath them. Because j rises from 0, a block placed at one height gives the next height a
     * non-air block below, so the layer can stack.
     */
    private static void generateSurface(WorldGenLevel level, RandomSource random, BlockPos origin, int radius, int minX, int maxX, int minZ, int maxZ) {
        int height = 2;
        double circularArea = getCircularArea(radius, height);
        for (int i = -radius; i <= radius; i++) {
            for (int j = 0; j <= height; j++) {
                for (int k = -radius; k <= radius; k++) {
                    BlockPos blockpos = origin.m_7918_(i, j, k);
                    if (!inChunk(blockpos.m_123341_(), blockpos.m_123343_(), minX, maxX, minZ, maxZ)) {
                        continue;
                    }
                    int heightDifference = blockpos.m_123342_() - origin.m_123342_();
                    // Random height offset avoids an even layer; only place where the block below is not air
                    if (blockpos.m_123331_(origin) <= circularArea && heightDifference < (2 + random.m_188503_(height)) && !level.m_46859_(blockpos.m_7495_())) {
                        level.m_7731_(blockpos, roostBlock(), 2);
                    }
                }
            }
        }
    }

    /**
     * Fills every position within the threshold from radius / 5 below the centre up to one above
     * it, whatever was there before, giving the dome a solid base. For radius 14 that covers y
     * offsets -2 to 1.
     */
    private static void generateShell(WorldGenLevel level, RandomSource random, BlockPos origin, int radius, int minX, int maxX, int minZ, int maxZ) {
        int height = radius / 5;
        double circularArea = getCircularArea(radius, height);
        for (int i = -radius; i <= radius; i++) {
            for (int j = -height; j <= 1; j++) {
                for (int k = -radius; k <= radius; k++) {
                    BlockPos blockpos = origin.m_7918_(i, j, k);
                    if (!inChunk(blockpos.m_123341_(), blockpos.m_123343_(), minX, maxX, minZ, maxZ)) {
                        continue;
                    }
                    double distSq = blockpos.m_123331_(origin);
                    if (distSq <= circularArea) {
                        level.m_7731_(blockpos, roostBlock(), 2);
                    }
                }
            }
        }
    }

    /**
     * Writes air into a flattened region centred one block above origin, at height - 1, covering y
     * offsets 1 to 3 from origin. The caller passes radius - 2, a smaller radius than the shell,
     * so the outer part of the shell and surface stays in place.
     */
    private static void hollowOut(WorldGenLevel level, BlockPos origin, int radius, int minX, int maxX, int minZ, int maxZ) {
        int height = 2;
        double circularArea = getCircularArea(radius, height);
        BlockPos up = origin.m_7918_(0, height - 1, 0);
        for (int i = -radius; i <= radius; i++) {
            for (int j = 0; j <= height; j++) {
                for (int k = -radius; k <= radius; k++) {
                    BlockPos blockpos = up.m_7918_(i, j, k);
                    if (!inChunk(blockpos.m_123341_(), blockpos.m_123343_(), minX, maxX, minZ, maxZ)) {
                        continue;
                    }
                    double distSq = blockpos.m_123331_(up);
                    if (distSq <= circularArea) {
                        level.m_7731_(blockpos, Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    /**
     * Called with radius + 13, so its scatter reaches well past the dome. With radius 14 it loops
     * x and z over -27 to 27 and y over -5 to 5, since height = 27 / 5. The same circularArea also
     * bounds the inner treasure loop below.
     */
    private static void generateDecoration(WorldGenLevel level, RandomSource random, BlockPos origin, int radius, int minX, int maxX, int minZ, int maxZ) {
        // Turn solid blocks around the dome into the roost block, sparser towards the edge
        int height = radius / 5;
        double circularArea = getCircularArea(radius, height);
        for (int i = -radius; i <= radius; i++) {
            for (int j = -height; j <= height; j++) {
                for (int k = -radius; k <= radius; k++) {
                    BlockPos blockpos = origin.m_7918_(i, j, k);
                    if (!inChunk(blockpos.m_123341_(), blockpos.m_123343_(), minX, maxX, minZ, maxZ)) {
                        continue;
                    }
                    double distSq = blockpos.m_123331_(origin);
                    if (distSq > circularArea) {
                        continue;
                    }
                    // distance is the block's value divided by the threshold, from 0 at the centre
                    // to 1 at the edge. The random draw must exceed distance * 0.5, so replacement
                    // gets rarer further out; at ratio 1 the bar is 0.5.
                    double distance = distSq / circularArea;
                    BlockState state = level.m_8055_(blockpos);
                    // Umbracite blocks and BaseEntityBlock blocks are left alone, so block-entity
                    // blocks are never overwritten. The other excluded states also stay, which
                    // keeps the carved chamber open.
                    if (state.m_60734_() != WaterDragonBlocks.UMBRACITE_BLOCK.get()
                            && random.m_188501_() > distance * 0.5
                            && !state.m_60795_() && !state.m_278721_()
                            && !(state.m_60734_() instanceof BaseEntityBlock)) {
                        level.m_7731_(blockpos, roostBlock(), 2);
                    }
                }
            }
        }

        // Umbracite piles on the chamber floor around the roost centre
        for (int i = -2; i <= 2; i++) {
            for (int k = -2; k <= 2; k++) {
                if (Math.abs(i) + Math.abs(k) > 3) {
                    continue;
                }
                BlockPos pilePos = origin.m_7918_(i, 1, k);
                if (!inChunk(pilePos.m_123341_(), pilePos.m_123343_(), minX, maxX, minZ, maxZ)) {
                    continue;
                }
                // Only air spots get a pile, so a pile never replaces terrain or a block the
                // scatter turned into the roost block.
                if (level.m_46859_(pilePos)) {
                    level.m_7731_(pilePos, WaterDragonBlocks.UMBRACITE_PILE.get().m_49966_()
                            .m_61124_(BlockUmbracitePile.LAYERS, 3 + random.m_188503_(6)), 2);
                }
            }
        }

        // A few chests at fixed spots on the floor, only where they stand on the roost block
        int[][] chestSpots = {{4, 0}, {-4, 2}, {1, -5}, {-2, -5}};
        for (int[] spot : chestSpots) {
            BlockPos chestPos = origin.m_7918_(spot[0], 1, spot[1]);
            if (!inChunk(chestPos.m_123341_(), chestPos.m_123343_(), minX, maxX, minZ, maxZ)) {
                continue;
            }
            // Requiring air at the spot and the roost block under it stops a chest from replacing
            // terrain or hanging over a gap.
            if (level.m_8055_(chestPos).m_60795_()
                    && level.m_8055_(chestPos.m_7495_()).m_60713_(AbyssalBlocks.VOIDBURNT_END_STONE.get())) {
                placeChestAt(level, random, chestPos);
            }
        }

        // Inner zone bound: a column with horizontalSq above 2 and up to 30 % of circularArea can
        // get treasure and chests. Columns beyond that, up to circularArea, can get a boulder.
        double innerArea = circularArea * 0.3;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                int horizontalSq = x * x + z * z;
                if (horizontalSq > circularArea) {
                    continue;
                }
                BlockPos columnPos = origin.m_7918_(x, 0, z);
                if (!inChunk(columnPos.m_123341_(), columnPos.m_123343_(), minX, maxX, minZ, maxZ)) {
                    continue;
                }
                // horizontalSq > 2 skips the centre column and its eight neighbours, whose sums
                // are 0, 1 and 2. This keeps the spot where spawnDragon places the dragon free of
                // piles and chests.
                if (horizontalSq > 2 && horizontalSq <= innerArea) {
                    // Treasure piles and occasional chests on the inner floor
                    if (random.m_188503_(70) == 0) {
                        generateTreasurePile(level, random, columnPos, minX, maxX, minZ, maxZ);
                    }
                    if (random.m_188503_(700) == 0) {
                        placeChest(level, random, columnPos, minX, maxX, minZ, maxZ);
                    }
                } else if (horizontalSq > innerArea && random.m_188503_(1000) == 0) {
                    generateBoulder(level, random, columnPos, minX, maxX, minZ, maxZ);
                }
            }
        }
    }

    /** A small ball of the roost block in the outer area, seated on the surface. */
    private static void generateBoulder(WorldGenLevel level, RandomSource random, BlockPos pos, int minX, int maxX, int minZ, int maxZ) {
        // The boulder sits on the WORLD_SURFACE_WG height of its column, not on origin's y, so it
        // follows the terrain outside the dome.
        BlockPos surfacePos = level.m_5452_(Heightmap.Types.WORLD_SURFACE_WG, pos);
        if (!inChunk(surfacePos.m_123341_(), surfacePos.m_123343_(), minX, maxX, minZ, maxZ)) {
            return;
        }
        // size is 1 plus random.m_188503_(2). Size 1 gives a seven-block plus shape, and larger
        // sizes give a fuller ball.
        int size = 1 + random.m_188503_(2);
        for (int x = -size; x <= size; x++) {
            for (int y = -size; y <= size; y++) {
                for (int z = -size; z <= size; z++) {
                    if (x * x + y * y + z * z <= size * size
                            && inChunk(surfacePos.m_123341_() + x, surfacePos.m_123343_() + z, minX, maxX, minZ, maxZ)) {
                        // Adding size to y lifts the ball so its lowest block sits at the surface
                        // height; size 2 spans surfaceY to surfaceY + 4.
                        level.m_7731_(surfacePos.m_7918_(x, y + size, z), roostBlock(), 2);
                    }
                }
            }
        }
    }

    /**
     * Umbracite piles of random height on the surface; a snow layer gets a pile of the
     * same height placed below it.
     */
    private static void generateTreasurePile(WorldGenLevel level, RandomSource random, BlockPos origin, int minX, int maxX, int minZ, int maxZ) {
        // A layers value of 0 makes no pile. Otherwise the passes use a shrinking radius (layers 2
        // gives radius 2, then 1), so inner columns are visited more than once.
        int layers = random.m_188503_(3);
        for (int i = 0; i < layers; i++) {
            int radius = layers - i;
            double circularArea = getCircularArea(radius);
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos p = origin.m_7918_(x, 0, z);
                    // p keeps origin's y, so only the horizontal offset is compared against the
                    // threshold.
                    if (p.m_123331_(origin) > circularArea) {
                        continue;
                    }
                    // The surface is looked up again for every column in every pass, so a later
                    // pass can see piles placed by an earlier one.
                    BlockPos surfacePos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, p);
                    if (!inChunk(surfacePos.m_123341_(), surfacePos.m_123343_(), minX, maxX, minZ, maxZ)) {
                        continue;
                    }
                    // Air gets a new pile; a snow layer puts a pile with its layer count below it
                    BlockState state = level.m_8055_(surfacePos);
                    // Records whether this column got a pile, so the fill-up below runs only after
                    // a placement.
                    boolean placed = false;
                    if (state.m_60795_()) {
                        level.m_7731_(surfacePos, WaterDragonBlocks.UMBRACITE_PILE.get().m_49966_()
                                .m_61124_(BlockUmbracitePile.LAYERS, 1 + random.m_188503_(7)), 2);
                        placed = true;
                    } else if (state.m_60734_() instanceof SnowLayerBlock) {
                        level.m_7731_(surfacePos.m_7495_(), WaterDragonBlocks.UMBRACITE_PILE.get().m_49966_()
                                .m_61124_(BlockUmbracitePile.LAYERS, state.m_61143_(BlockStateProperties.f_61417_)), 2);
                        placed = true;
                    }
                    // A pile directly below a pile placed in air is filled up to full height
                    if (placed && state.m_60795_() && level.m_8055_(surfacePos.m_7495_()).m_60734_() instanceof BlockUmbracitePile) {
                        level.m_7731_(surfacePos.m_7495_(), WaterDragonBlocks.UMBRACITE_PILE.get().m_49966_()
                                .m_61124_(BlockUmbracitePile.LAYERS, 8), 2);
                    }
                }
            }
        }
    }

    /**
     * Puts a chest on the WORLD_SURFACE height of a floor column chosen in generateDecoration. The
     * returned position keeps the same x and z, so the chunk test repeats the caller's.
     */
    private static void placeChest(WorldGenLevel level, RandomSource random, BlockPos pos, int minX, int maxX, int minZ, int maxZ) {
        BlockPos surfacePos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, pos);
        if (!inChunk(surfacePos.m_123341_(), surfacePos.m_123343_(), minX, maxX, minZ, maxZ)) {
            return;
        }
        placeChestAt(level, random, surfacePos);
    }

    /**
     * Attaches loot only when the block write reports success and the block entity found there is
     * a ChestBlockEntity. The table gets a seed drawn from random.m_188505_().
     */
    private static void placeChestAt(WorldGenLevel level, RandomSource random, BlockPos pos) {
        BlockState chestState = Blocks.f_50087_.m_49966_()
                .m_61124_(ChestBlock.f_51478_, HORIZONTALS[random.m_188503_(HORIZONTALS.length)]);
        if (level.m_7731_(pos, chestState, 2)) {
            if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
                chest.m_59626_(ROOST_LOOT, random.m_188505_());
            }
        }
    }

    /**
     * Creates the dragon from its registered type in the server level. m_20615_ can return null,
     * and then nothing spawns.
     */
    private static void spawnDragon(WorldGenLevel level, RandomSource random, BlockPos origin) {
        ServerLevel serverLevel = level.m_6018_();
        EntityAbyssalDragon dragon = WaterDragonEntities.ABYSSAL_DRAGON.get().m_20615_(serverLevel);
        if (dragon == null) {
            return;
        }
        dragon.setGender(random.m_188499_());
        dragon.growDragon(60);
        dragon.setAgingDisabled(true);
        // Health is set after growDragon(60), so m_21233_ is read once growing has run.
        dragon.m_21153_(dragon.m_21233_());
        dragon.setVariant(random.m_188503_(4));
        // Places the dragon at the middle of the centre block, one block up on the chamber floor,
        // with a yaw of random.m_188501_() * 360.
        dragon.m_7678_(origin.m_123341_() + 0.5, origin.m_123342_() + 1, origin.m_123343_() + 0.5, random.m_188501_() * 360.0F, 0.0F);
        dragon.homePos = new HomePosition(origin, serverLevel);
        dragon.hasHomePosition = true;
        dragon.setHunger(100);
        level.m_7967_(dragon);
    }
}
