/*
 * Carves a buried, noise-warped ellipsoidal cavern into the terrain, lines it with a two-layer
 * shell, scatters fire, piles and chests on its floor and spawns one sitting dragon at its centre.
 * Each per-chunk pass clips its work to that chunk. It then carves the shape, then decorates,
 * which relies on the voidburnt end stone under hollow blocks that carving leaves behind, and only
 * the origin's chunk runs the dragon spawn. The shape depends only on origin, radius and vertical
 * radius, the three values saved in the tag. Every chunk pass, and a piece reloaded from its tag,
 * therefore carves matching blocks at chunk seams.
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
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.synth.ImprovedNoise;

public class AbyssalCavePiece extends StructurePiece {

    /**
     * Measured along the vertical axis. buildShellAndHollow multiplies it by
     * radius/verticalRadius, so horizontally the shell is thicker: for radius 30 and vertical
     * radius 12 it is 4 × 2.5 = 10 blocks.
     */
    private static final int SHELL_THICKNESS = 4;
    // per-floor-block odds (1 in N) for the interior decorations
    private static final int FIRE_CHANCE = 260;
    /**
     * A pile is rolled only after the fire roll misses, and a chest only after both miss, so the
     * real odds of the later ones are a little below 1 in N.
     */
    private static final int PILE_CHANCE = 6;
    private static final int CHEST_CHANCE = 420;
    // horizontal radius around the centre column that is left undecorated
    private static final int DRAGON_CLEARING_RADIUS = 3;

    // noise scales and amplitudes; the radius factor is clamped to
    // MAX_RADIUS_FACTOR so the cavity never reaches past the bounding box
    private static final double SHAPE_SCALE = 0.055;
    private static final double DETAIL_SCALE = 0.13;
    private static final double SHAPE_AMPLITUDE = 0.17;
    private static final double DETAIL_AMPLITUDE = 0.06;
    /**
     * AbyssalCaveStructure uses the same 1.3 when it sizes the piece's box; the two must stay
     * equal for the box to hold the whole cavity.
     */
    private static final double MAX_RADIUS_FACTOR = 1.3;

    /**
     * Loot table given to every chest that placeChest sets down, each chest with its own random
     * seed.
     */
    private static final ResourceLocation CAVE_LOOT = new ResourceLocation(
            "calbero", "chest/abyssal_cave");

    // offsets from the centre where a chest is placed on the cave floor,
    // if a floor is found there
    private static final int[][] CHEST_SPOTS = {
            {10, 0}, {-10, 0}, {0, 10}, {0, -10},
            {8, 8}, {-8, 8}, {8, -8}, {-8, -8}
    };

    /**
     * Cave centre: the shape, the floor scans, the chest spots and the dragon are all measured
     * from it, and it also seeds the noise.
     */
    private final BlockPos origin;
    private final int radius;
    /**
     * Half-height of the unwarped ellipsoid; y offsets are scaled by radius/verticalRadius so one
     * radius tests the whole shape.
     */
    private final int verticalRadius;
    // lazily rebuilt from the saved origin so the piece survives reloads
    // without having to store the noise seeds itself
    private volatile ImprovedNoise shapeNoise;
    /**
     * Created together with shapeNoise; effectiveRadius checks only shapeNoise for null.
     */
    private ImprovedNoise detailNoise;

    public AbyssalCavePiece(StructurePieceType type, int genDepth, BoundingBox box,
                            BlockPos origin, int radius, int verticalRadius) {
        super(type, genDepth, box);
        this.origin = origin;
        this.radius = radius;
        this.verticalRadius = verticalRadius;
    }

    /**
     * Reads the keys that m_183620_ writes, so the key names in the two methods must stay
     * identical.
     */
    public AbyssalCavePiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
        this.origin = new BlockPos(
                tag.m_128451_("AbyssalCaveX"),
                tag.m_128451_("AbyssalCaveY"),
                tag.m_128451_("AbyssalCaveZ")
        );
        this.radius = tag.m_128451_("AbyssalCaveRadius");
        int storedVertical = tag.m_128451_("AbyssalCaveVerticalRadius");
        // A non-positive stored value is recomputed as 40% of the radius, at least 12: radius 30
        // gives 12 and radius 38 gives 15, with no upper cap here.
        this.verticalRadius = storedVertical > 0
                ? storedVertical
                : Math.max(12, (int) Math.round(this.radius * 0.4));
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        // The noise fields are not written; effectiveRadius rebuilds them from the origin.
        tag.m_128405_("AbyssalCaveX", origin.m_123341_());
        tag.m_128405_("AbyssalCaveY", origin.m_123342_());
        tag.m_128405_("AbyssalCaveZ", origin.m_123343_());
        tag.m_128405_("AbyssalCaveRadius", radius);
        tag.m_128405_("AbyssalCaveVerticalRadius", verticalRadius);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager,
                          ChunkGenerator chunkGenerator, RandomSource random,
                          BoundingBox boundingBox, ChunkPos chunkPos, BlockPos pos) {
        // postProcess runs once per chunk the piece overlaps; clip every pass
        // to the current chunk
        int minX = Math.max(boundingBox.m_162395_(), chunkPos.m_45604_());
        int maxX = Math.min(boundingBox.m_162399_(), chunkPos.m_45608_());
        int minZ = Math.max(boundingBox.m_162398_(), chunkPos.m_45605_());
        int maxZ = Math.min(boundingBox.m_162401_(), chunkPos.m_45609_());
        // The piece's box and this chunk do not overlap in x or z, so there is nothing to carve.
        if (minX > maxX || minZ > maxZ) {
            return;
        }
        // Order matters: decorateInterior, the chest spots and the dragon's floor search all look
        // for voidburnt end stone under a hollow block, and that pattern only exists once this
        // chunk has been carved.
        buildShellAndHollow(level, minX, maxX, minZ, maxZ);
        decorateInterior(level, random, minX, maxX, minZ, maxZ);
        // only the chunk containing the origin spawns the dragon
        if (chunkPos.f_45578_ == origin.m_123341_() >> 4
                && chunkPos.f_45579_ == origin.m_123343_() >> 4) {
            spawnSleepingDragon(level, random);
        }
    }

    // Carve a noise-warped oval: hollow at its core, a band of voidburnt end
    // stone just outside the hollow, and the outer part of the shell filled
    // with a plain block.
    private void buildShellAndHollow(WorldGenLevel level, int minX, int maxX, int minZ, int maxZ) {
        int cx = origin.m_123341_();
        int cy = origin.m_123342_();
        int cz = origin.m_123343_();
        // scale Y into horizontal units so one radius is used everywhere
        double yScale = (double) radius / (double) verticalRadius;
        // Rows beyond this cannot be inside the cavity: ceil(12 × 1.3) = 16 rows each way for
        // vertical radius 12.
        int verticalReach = (int) Math.ceil(verticalRadius * MAX_RADIUS_FACTOR);
        double maxOuter = radius * MAX_RADIUS_FACTOR;
        double maxOuterSq = maxOuter * maxOuter;
        double shellBand = SHELL_THICKNESS * yScale;
        int minY = Math.max(this.f_73383_.m_162396_(), cy - verticalReach);
        int maxY = Math.min(this.f_73383_.m_162400_(), cy + verticalReach);

        for (int x = minX; x <= maxX; x++) {
            double dx = x - cx;
            for (int z = minZ; z <= maxZ; z++) {
                double dz = z - cz;
                double dxz = dx * dx + dz * dz;
                // cheap reject so the noise below is never sampled far away
                if (dxz > maxOuterSq) {
                    continue;
                }
                for (int y = minY; y <= maxY; y++) {
                    double dy = (y - cy) * yScale;
                    double distSq = dxz + dy * dy;
                    // The same bound in three dimensions: no point past the largest possible
                    // warped radius is carved, so the noise is not sampled there.
                    if (distSq > maxOuterSq) {
                        continue;
                    }

                    BlockPos blockPos = new BlockPos(x, y, z);
                    // never overwrite blocks that carry a block entity
                    if (level.m_8055_(blockPos).m_60734_() instanceof BaseEntityBlock) {
                        continue;
                    }

                    double dist = Math.sqrt(distSq);
                    double effectiveRadius = effectiveRadius(x, y, z);
                    // Points past the warped radius keep the existing terrain, so the shell's
                    // outer edge is surrounded by natural ground.
                    if (dist > effectiveRadius) {
                        continue;
                    }

                    // The floor of 2 keeps a small cavity even when the warped radius minus the
                    // band would be smaller.
                    double innerRadius = Math.max(2.0, effectiveRadius - shellBand);
                    // Example: effective radius 30 and band 10 give inner radius 20; distances
                    // below 20 are hollow, 20 to 25 voidburnt end stone, and 25 to 30 the plain
                    // block.
                    if (dist < innerRadius) {
                        // the walkable cavity
                        level.m_7731_(blockPos, Blocks.f_50627_.m_49966_(), 3);
                    } else if (dist < innerRadius + shellBand / 2.0) {
                        // inner half of the shell
                        level.m_7731_(blockPos, AbyssalBlocks.VOIDBURNT_END_STONE.get().m_49966_(), 2);
                    } else {
                        // outer half of the shell
                        level.m_7731_(blockPos, Blocks.f_50259_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    // Scatter void fire, umbracite piles and chests across the cave floor.
    private void decorateInterior(WorldGenLevel level, RandomSource random,
                                  int minX, int maxX, int minZ, int maxZ) {
        // Fixed chests go first; each chest replaces the hollow block above its floor, so the
        // random scatter below no longer sees that spot as floor.
        placeFixedChests(level, random, minX, maxX, minZ, maxZ);
        int cx = origin.m_123341_();
        int cz = origin.m_123343_();
        // only the lower half of the hollow (plus a margin below) is decorated
        int minY = Math.max(this.f_73383_.m_162396_(), origin.m_123342_() - verticalRadius - 8);
        int maxY = Math.min(this.f_73383_.m_162400_(), origin.m_123342_());
        // keep the dragon's landing spot clear
        int clearSq = DRAGON_CLEARING_RADIUS * DRAGON_CLEARING_RADIUS;
        for (int x = minX; x <= maxX; x++) {
            int dx = x - cx;
            for (int z = minZ; z <= maxZ; z++) {
                int dz = z - cz;
                // With radius 3, offset (3, 0) is skipped because 9 ≤ 9, while (3, 1) is decorated
                // because 10 > 9.
                if (dx * dx + dz * dz <= clearSq) {
                    continue;
                }
                for (int y = minY; y <= maxY; y++) {
                    BlockPos blockPos = new BlockPos(x, y, z);
                    if (!level.m_8055_(blockPos).m_60713_(AbyssalBlocks.VOIDBURNT_END_STONE.get())) {
                        continue;
                    }
                    // only the floor: end stone with a hollow block above it
                    BlockPos above = blockPos.m_7494_();
                    if (!level.m_8055_(above).m_60713_(Blocks.f_50627_)) {
                        continue;
                    }
                    // Per floor block the chained rolls give fire 1/260, a pile about (259/260)/6
                    // ≈ 16.6%, and a chest about (259/260)(5/6)/420 ≈ 0.2%.
                    if (random.m_188503_(FIRE_CHANCE) == 0) {
                        level.m_7731_(above, AbyssalBlocks.VOID_FIRE.get().m_49966_(), 3);
                    } else if (random.m_188503_(PILE_CHANCE) == 0) {
                        // pile of 1 to 8 layers
                        BlockState pile = WaterDragonBlocks.UMBRACITE_PILE.get().m_49966_()
                                .m_61124_(BlockUmbracitePile.LAYERS, 1 + random.m_188503_(8));
                        level.m_7731_(above, pile, 3);
                    } else if (random.m_188503_(CHEST_CHANCE) == 0) {
                        placeChest(level, random, above);
                    }
                }
            }
        }
    }

    // place a chest at each fixed spot that lies in this chunk and has a floor
    private void placeFixedChests(WorldGenLevel level, RandomSource random,
                                  int minX, int maxX, int minZ, int maxZ) {
        // The spots lie 10 blocks out on the axes or 8,8 on the diagonals (about 11.3 blocks).
        // Each spot is handled only by the chunk pass that contains it, so each is tried once.
        for (int[] spot : CHEST_SPOTS) {
            int x = origin.m_123341_() + spot[0];
            int z = origin.m_123343_() + spot[1];
            if (x < minX || x > maxX || z < minZ || z > maxZ) {
                continue;
            }
            // Spots with no floor in their column are skipped.
            BlockPos floor = findFloor(level, x, z);
            if (floor != null) {
                placeChest(level, random, floor);
            }
        }
    }

    // scans down from the centre height for voidburnt end stone with a hollow
    // block above it; returns that hollow block, or null if none is found
    private BlockPos findFloor(WorldGenLevel level, int x, int z) {
        int startY = origin.m_123342_();
        // Example: centre 60 and vertical radius 12 scan from 60 down to 30. The scan goes
        // downward from the centre, so an upper ledge is returned before a lower floor.
        int minY = origin.m_123342_() - verticalRadius * 2 - 6;
        BlockPos.MutableBlockPos probe = new BlockPos.MutableBlockPos();
        for (int y = startY; y >= minY; y--) {
            probe.m_122178_(x, y, z);
            if (level.m_8055_(probe).m_60713_(AbyssalBlocks.VOIDBURNT_END_STONE.get())) {
                probe.m_122178_(x, y + 1, z);
                if (level.m_8055_(probe).m_60713_(Blocks.f_50627_)) {
                    // The result is the hollow block one above the stone, where a chest or the
                    // dragon goes.
                    return probe.m_7949_();
                }
            }
        }
        return null;
    }

    private static void placeChest(WorldGenLevel level, RandomSource random, BlockPos pos) {
        // Targets that are no longer hollow are skipped, such as a spot already taken by fire, a
        // pile or another chest.
        if (!level.m_8055_(pos).m_60713_(Blocks.f_50627_)) {
            return;
        }
        BlockState chestState = Blocks.f_50087_.m_49966_()
                .m_61124_(ChestBlock.f_51478_, Direction.Plane.HORIZONTAL.m_235690_(random));
        // The loot table and seed are set only if the placement succeeded and a chest block entity
        // is found there.
        if (level.m_7731_(pos, chestState, 2)
                && level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            chest.m_59626_(CAVE_LOOT, random.m_188505_());
        }
    }

    // Spawns a grown abyssal dragon sitting on the cave floor at the centre,
    // homed to its spawn spot and tagged as a cave sleeper.
    private void spawnSleepingDragon(WorldGenLevel level, RandomSource random) {
        ServerLevel serverLevel = level.m_6018_();
        int x = origin.m_123341_();
        int z = origin.m_123343_();
        BlockPos spawnPos = findFloor(level, x, z);
        // Fallback example: vertical radius 12 puts the spot 6 below the centre; a vertical radius
        // of 3 still gives 2 below.
        if (spawnPos == null) {
            // no floor found in the centre column: fall back below the centre
            spawnPos = new BlockPos(x, origin.m_123342_() - Math.max(2, verticalRadius / 2), z);
        }
        // clear seven blocks of the column above the spawn spot
        for (int dy = 0; dy < 7; dy++) {
            BlockPos clear = spawnPos.m_6630_(dy);
            if (!level.m_8055_(clear).m_60795_()) {
                level.m_7731_(clear, Blocks.f_50627_.m_49966_(), 3);
            }
        }
        // Guarantees a floor block under the dragon, including on the fallback path.
        if (!level.m_8055_(spawnPos.m_7495_()).m_60713_(AbyssalBlocks.VOIDBURNT_END_STONE.get())) {
            level.m_7731_(spawnPos.m_7495_(), AbyssalBlocks.VOIDBURNT_END_STONE.get().m_49966_(), 2);
        }

        EntityAbyssalDragon dragon = WaterDragonEntities.ABYSSAL_DRAGON.get().m_20615_(serverLevel);
        // The column above has already been cleared, so a failed creation still leaves that
        // clearing behind.
        if (dragon == null) {
            return;
        }
        dragon.setGender(random.m_188499_());
        dragon.growDragon(100);
        // fix the age and stop further aging
        dragon.setAgeInDays(75);
        dragon.setAgingDisabled(true);
        dragon.m_21153_(dragon.m_21233_()); // start at full health
        dragon.setVariant(random.m_188503_(4));
        // Adding 0.5 centres the dragon on the block; y is the hollow block so it stands on the
        // floor below; the yaw is random from 0 to 360.
        dragon.m_7678_(x + 0.5, spawnPos.m_123342_(), z + 0.5, random.m_188501_() * 360.0f, 0.0f);
        // The dragon is homed to the spot it spawned on.
        dragon.homePos = new HomePosition(spawnPos, serverLevel);
        dragon.hasHomePosition = true;
        dragon.setHunger(100);
        dragon.getPersistentData().m_128379_("AbyssalCaveSleeper", true);
        // spawn it sitting
        dragon.m_21837_(true);
        level.m_7967_(dragon);
    }

    // The noise is seeded from the origin, so the cave shape is stable for a
    // given position.
    private double effectiveRadius(int x, int y, int z) {
        // Both fields are seeded from the origin, so every chunk pass and a reloaded piece sample
        // the same noise. The second seed is the first XORed with a fixed constant so the detail
        // field differs from the shape field.
        if (shapeNoise == null) {
            long seed = Mth.m_14057_(origin);
            detailNoise = new ImprovedNoise(RandomSource.m_216335_(seed ^ 0x9e3779b97f4a7c15L));
            shapeNoise = new ImprovedNoise(RandomSource.m_216335_(seed));
        }
        double shapeSample = shapeNoise.m_164308_(x * SHAPE_SCALE, y * SHAPE_SCALE, z * SHAPE_SCALE);
        double detailSample = detailNoise.m_164308_(x * DETAIL_SCALE, y * DETAIL_SCALE, z * DETAIL_SCALE);
        // Example: shape 0.5 and detail -0.2 give 1 + 0.085 - 0.012 = 1.073, so radius 30 becomes
        // about 32.2.
        double factor = 1.0 + SHAPE_AMPLITUDE * shapeSample + DETAIL_AMPLITUDE * detailSample;
        // The clamp keeps radius 30 between 21.6 and 39, which is the same 39 bound the carving
        // loop uses for its early rejects.
        return radius * Mth.m_14008_(factor, 0.72, MAX_RADIUS_FACTOR);
    }
}
