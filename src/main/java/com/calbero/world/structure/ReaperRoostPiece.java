/*
 * Builds a dragon roost inside one structure piece. It lays a charred pad, raises a domed shell
 * and clears its inside, scatters boulders, scale piles, chests and soul campfires, and spawns one
 * dragon tied to the origin. Generation runs once for each chunk the piece overlaps, so every step
 * gets the chunk-clipped X/Z bounds and skips start columns outside them. Each step recomputes the
 * same height from the radius so the layers meet across chunk borders. The steps must run in the
 * order pad, shell, hollow, decoration, because each one works on what the earlier ones left. The
 * origin, radius and sex are the only saved state.
 */
package com.calbero.world.structure;

import com.github.alexthe666.iceandfire.entity.util.HomePosition;
import com.calbero.entity.EntityReaperDragon;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class ReaperRoostPiece extends StructurePiece {

    /**
     * The four facings a chest may be given; placeChest picks one at random.
     */
    private static final Direction[] HORIZONTALS = new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
    /**
     * Loot table assigned to every chest that placeChest places.
     */
    private static final ResourceLocation ROOST_LOOT =
            new ResourceLocation("calbero", "chest/reaper_roost");

    /**
     * Floor centre of the roost: the pad fills the layers from y-2 to y, the shell and hollow rise
     * from here, and the dragon spawns just above it.
     */
    private BlockPos origin;
    private int radius;
    private boolean isMale;

    public ReaperRoostPiece(StructurePieceType pieceType, int genDepth, BoundingBox boundingBox, BlockPos origin, int radius, boolean isMale) {
        super(pieceType, genDepth, boundingBox);
        this.origin = origin;
        this.radius = radius;
        this.isMale = isMale;
    }

    /**
     * Rebuilds the piece from a saved tag. The keys must match the ones written in m_183620_, or a
     * reloaded piece gets a different origin, size or sex.
     */
    public ReaperRoostPiece(StructurePieceType pieceType, CompoundTag tag) {
        super(pieceType, tag);
        this.origin = new BlockPos(
                tag.m_128451_("ReaperRoostX"),
                tag.m_128451_("ReaperRoostY"),
                tag.m_128451_("ReaperRoostZ"));
        this.radius = tag.m_128451_("ReaperRoostRadius");
        this.isMale = tag.m_128471_("ReaperRoostMale");
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("ReaperRoostX", this.origin.m_123341_());
        tag.m_128405_("ReaperRoostY", this.origin.m_123342_());
        tag.m_128405_("ReaperRoostZ", this.origin.m_123343_());
        tag.m_128405_("ReaperRoostRadius", this.radius);
        tag.m_128379_("ReaperRoostMale", this.isMale);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator,
                          RandomSource random, BoundingBox boundingBox, ChunkPos chunkPos, BlockPos pos) {
        // Clips the work to the overlap of the piece's box and this chunk. When the two don't
        // overlap, nothing is placed.
        int minX = Math.max(boundingBox.m_162395_(), chunkPos.m_45604_());
        int maxX = Math.min(boundingBox.m_162399_(), chunkPos.m_45608_());
        int minZ = Math.max(boundingBox.m_162398_(), chunkPos.m_45605_());
        int maxZ = Math.min(boundingBox.m_162401_(), chunkPos.m_45609_());

        if (minX > maxX || minZ > maxZ) {
            return;
        }

        // Order matters: hollowOut clears the inside after generateShell fills it, and
        // generateDecoration then searches for ground in the finished shape.
        generatePad(level, random, this.origin, this.radius, minX, maxX, minZ, maxZ);
        generateShell(level, random, this.origin, this.radius, minX, maxX, minZ, maxZ);
        hollowOut(level, this.origin, this.radius, minX, maxX, minZ, maxZ);
        // Decoration reaches 6 blocks past the shell. It subtracts the 6 again to get the shell
        // height, so its height limit matches the dome.
        generateDecoration(level, random, this.origin, this.radius + 6, this.isMale, minX, maxX, minZ, maxZ);

        // The dragon is only spawned once, by the chunk that contains the origin.
        if (chunkPos.f_45578_ == this.origin.m_123341_() >> 4 && chunkPos.f_45579_ == this.origin.m_123343_() >> 4) {
            // The >> 4 floors toward negative infinity, so an origin X of -5 maps to chunk -1, the
            // chunk covering -16 to -1.
            spawnDragon(level, random, this.origin, this.isMale);
        }
    }

    /**
     * Takes r from random.m_188503_(12). Values below 7 give netherrack, 7 to 9 give cobblestone
     * and the rest give stone, which makes netherrack the most common.
     */
    private static BlockState charred(RandomSource random) {
        int r = random.m_188503_(12);
        if (r < 7) return WaterDragonBlocks.CHARRED_NETHERRACK.get().m_49966_();
        if (r < 10) return WaterDragonBlocks.CHARRED_COBBLESTONE.get().m_49966_();
        return WaterDragonBlocks.CHARRED_STONE.get().m_49966_();
    }

    /**
     * The default arm covers every value other than 0 to 2, so one of the four scale blocks is
     * always returned.
     */
    private static Block pickScaleBlock(RandomSource random) {
        return switch (random.m_188503_(4)) {
            case 0 -> WaterDragonBlocks.REAPERSCALE_ASH_BLOCK.get();
            case 1 -> WaterDragonBlocks.REAPERSCALE_BLOOD_BLOCK.get();
            case 2 -> WaterDragonBlocks.REAPERSCALE_SOUL_BLOCK.get();
            default -> WaterDragonBlocks.REAPERSCALE_VIRIDIAN_BLOCK.get();
        };
    }

    /**
     * Threshold for the dome, using the radius twice and the height once. For radius 14 and height
     * 5, core is 33 × 0.333 + 0.5 = 11.489 before Mth.m_144952_ is applied.
     */
    private static double getCircularArea(int radius, int height) {
        float core = (radius + height + radius) * 0.333F;
        core += 0.5F;
        return Mth.m_144952_(core);
    }

    /**
     * Flat variant with no height term, used for the pad. Radius 14 gives core 28 × 0.333 + 0.5 =
     * 9.824.
     */
    private static double getCircularArea(int radius) {
        float core = (radius + radius) * 0.333F;
        core += 0.5F;
        return Mth.m_144952_(core);
    }

    /**
     * Both bounds are inclusive, matching the clipped min/max values computed in m_213694_.
     */
    private static boolean inChunk(int x, int z, int minX, int maxX, int minZ, int maxZ) {
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
    }

    /**
     * Fills the columns whose x² + z² is within the pad threshold. It uses the flat threshold, so
     * the pad is a disc, not a dome.
     */
    private static void generatePad(WorldGenLevel level, RandomSource random, BlockPos origin, int radius,
                                    int minX, int maxX, int minZ, int maxZ) {
        double circularArea = getCircularArea(radius);
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (!inChunk(origin.m_123341_() + x, origin.m_123343_() + z, minX, maxX, minZ, maxZ)) {
                    continue;
                }
                if (x * x + z * z > circularArea) {
                    continue;
                }
                // Three layers per column, from two below the origin up to the origin's own level.
                for (int y = -2; y <= 0; y++) {
                    level.m_7731_(origin.m_7918_(x, y, z), charred(random), 2);
                }
            }
        }
    }

    private static void generateShell(WorldGenLevel level, RandomSource random, BlockPos origin, int radius,
                                      int minX, int maxX, int minZ, int maxZ) {
        // The height grows with the radius but is never under 3. Radius 14 gives 28 / 5 = 5, and
        // radius 21 gives 8.
        int height = Math.max(3, radius * 2 / 5);
        double circularArea = getCircularArea(radius, height);
        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= height; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (!inChunk(origin.m_123341_() + x, origin.m_123343_() + z, minX, maxX, minZ, maxZ)) {
                        continue;
                    }
                    BlockPos blockpos = origin.m_7918_(x, y, z);
                    double distSq = blockpos.m_123331_(origin);
                    // Positions inside the threshold get mixed charred blocks. Those within 15%
                    // beyond it get plain charred cobblestone, which forms an outer rim.
                    if (distSq < circularArea) {
                        level.m_7731_(blockpos, charred(random), 2);
                    } else if (distSq <= circularArea * 1.15) {
                        level.m_7731_(blockpos, WaterDragonBlocks.CHARRED_COBBLESTONE.get().m_49966_(), 2);
                    }
                }
            }
        }
    }

    /**
     * Clears the dome's inside with a radius 3 smaller, leaving a wall about 3 blocks thick. It
     * starts at y 0, so the shell's y-1 layer and the pad stay as the floor.
     */
    private static void hollowOut(WorldGenLevel level, BlockPos origin, int radius,
                                  int minX, int maxX, int minZ, int maxZ) {
        int height = Math.max(3, radius * 2 / 5);
        double circularArea = getCircularArea(radius - 3, height);
        for (int x = -(radius - 3); x <= radius - 3; x++) {
            for (int y = 0; y <= height; y++) {
                for (int z = -(radius - 3); z <= radius - 3; z++) {
                    BlockPos blockpos = origin.m_7918_(x, y, z);
                    if (blockpos.m_123341_() < minX || blockpos.m_123341_() > maxX
                            || blockpos.m_123343_() < minZ || blockpos.m_123343_() > maxZ) {
                        continue;
                    }
                    if (blockpos.m_123331_(origin) <= circularArea) {
                        level.m_7731_(blockpos, Blocks.f_50627_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    /**
     * Walks down from start and returns the first state that passes all three checks.
     */
    private static BlockPos findGroundBelow(WorldGenLevel level, BlockPos start, int searchDown, int minY) {
        BlockPos.MutableBlockPos cur = new BlockPos.MutableBlockPos().m_122190_(start);
        int y = start.m_123342_();
        int bottom = Math.max(minY, start.m_123342_() - searchDown);
        // The loop stops before reaching bottom, so the bottom level itself is never tested.
        while (y > bottom) {
            BlockState state = level.m_8055_(cur.m_142448_(y));
            // Blocks whose block is a BaseEntityBlock are passed over, so earlier chests or
            // campfires are not taken as ground.
            if (!state.m_60795_() && !state.m_278721_() && !(state.m_60734_() instanceof BaseEntityBlock)) {
                return cur.m_7949_();
            }
            y--;
        }
        // Fallback when nothing qualifies within the search window.
        return start.m_7495_();
    }

    private static void generateDecoration(WorldGenLevel level, RandomSource random, BlockPos origin, int range,
                                           boolean isMale, int minX, int maxX, int minZ, int maxZ) {
        // range - 6 recovers the radius, so this height equals the one used by generateShell and
        // hollowOut.
        int height = Math.max(3, (range - 6) * 2 / 5);
        double circularArea = getCircularArea(range, height);
        int heightLimit = origin.m_123342_() + height;
        for (int x = -range; x <= range; x++) {
            for (int z = -range; z <= range; z++) {
                if (!inChunk(origin.m_123341_() + x, origin.m_123343_() + z, minX, maxX, minZ, maxZ)) {
                    continue;
                }
                BlockPos blockpos = origin.m_7918_(x, 0, z);
                double distSq = blockpos.m_123331_(origin);
                if (distSq > circularArea) {
                    continue;
                }
                // Ratio from 0 at the centre to 1 at the threshold; 0.55 below splits the inner
                // floor from the outer ring.
                double distance = distSq / circularArea;
                // Starts one block above the dome's top and searches 48 blocks down, but not below
                // 6 under the origin.
                BlockPos ground = findGroundBelow(level, blockpos.m_6630_(heightLimit - blockpos.m_123342_() + 1),
                        48, origin.m_123342_() - 6);
                // Skips columns whose first ground is above the floor level, such as the shell's
                // roof or walls.
                if (ground.m_123342_() > origin.m_123342_()) {
                    continue;
                }
                // Outer ring only: about one column in 12 gets a boulder.
                if (distance > 0.55 && random.m_188503_(12) == 0) {
                    generateBoulder(level, random, ground);
                }
                // Inner floor only. Male roosts use smaller bounds, so scale piles and chests show
                // up more often there. Campfires use the same odds for both sexes.
                if (distance <= 0.55) {
                    if (random.m_188503_(isMale ? 40 : 60) == 0) {
                        generateScalePile(level, random, ground);
                    }
                    if (random.m_188503_(isMale ? 220 : 300) == 0) {
                        placeChest(level, random, ground);
                    }
                    if (random.m_188503_(30) == 0) {
                        placeSoulCampfire(level, ground);
                    }
                }
            }
        }
    }

    private static void generateBoulder(WorldGenLevel level, RandomSource random, BlockPos pos) {
        // Radius 1 or 2; the sphere test below keeps only offsets with x² + y² + z² ≤ size².
        int size = 1 + random.m_188503_(2);
        for (int x = -size; x <= size; x++) {
            for (int y = -size; y <= size; y++) {
                for (int z = -size; z <= size; z++) {
                    if (x * x + y * y + z * z <= size * size) {
                        // Shifting by size + 1 puts the lowest block one above pos, so the boulder
                        // sits on the ground. With size 2, y spans pos+1 to pos+5.
                        level.m_7731_(pos.m_7918_(x, y + size + 1, z), charred(random), 2);
                    }
                }
            }
        }
    }

    /**
     * One or two blocks of a single scale type, stacked from the ground position by offset i.
     */
    private static void generateScalePile(WorldGenLevel level, RandomSource random, BlockPos pos) {
        Block block = pickScaleBlock(random);
        int layers = 1 + random.m_188503_(2);
        for (int i = 0; i < layers; i++) {
            level.m_7731_(pos.m_6630_(i), block.m_49966_(), 2);
        }
    }

    /**
     * The chest goes one position off the ground with a random horizontal facing. The loot table
     * is only set if the placement succeeded and a chest block entity is found there.
     */
    private static void placeChest(WorldGenLevel level, RandomSource random, BlockPos pos) {
        BlockState chestState = Blocks.f_50087_.m_49966_()
                .m_61124_(ChestBlock.f_51478_,
                        HORIZONTALS[random.m_188503_(HORIZONTALS.length)]);
        if (level.m_7731_(pos.m_7494_(), chestState, 2)
                && level.m_7702_(pos.m_7494_()) instanceof ChestBlockEntity chest) {
            // A fresh random seed per chest, so chests sharing ROOST_LOOT can roll different
            // contents.
            chest.m_59626_(ROOST_LOOT, random.m_188505_());
        }
    }

    /**
     * Placed at the same offset used for chests, so it can replace a chest placed in the same
     * column just before.
     */
    private static void placeSoulCampfire(WorldGenLevel level, BlockPos pos) {
        level.m_7731_(pos.m_7494_(), Blocks.f_50684_.m_49966_(), 2);
    }

    /**
     * Builds the roost's dragon from the piece's settings and adds it to the level.
     */
    private static void spawnDragon(WorldGenLevel level, RandomSource random, BlockPos origin, boolean isMale) {
        ServerLevel serverLevel = level.m_6018_();
        EntityReaperDragon dragon = WaterDragonEntities.REAPER_DRAGON.get().m_20615_(serverLevel);
        // Creation can yield null, in which case the roost is left without a dragon.
        if (dragon == null) {
            return;
        }
        dragon.setGender(isMale);
        dragon.growDragon(50);
        dragon.setAgingDisabled(true);
        dragon.m_21153_(dragon.m_21233_());
        dragon.setVariant(random.m_188503_(4));
        // Centred on the origin block at x and z, 1.5 above it, with a random yaw and level pitch.
        dragon.m_7678_(origin.m_123341_() + 0.5, origin.m_123342_() + 1.5, origin.m_123343_() + 0.5,
                random.m_188501_() * 360.0F, 0.0F);
        // Binds the dragon's home to the origin; hasHomePosition is set alongside so the position
        // is used.
        dragon.homePos = new HomePosition(origin, serverLevel);
        dragon.hasHomePosition = true;
        dragon.setHunger(50);
        level.m_7967_(dragon);
    }
}
