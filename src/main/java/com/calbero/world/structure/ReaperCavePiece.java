/*
 * Carves a cave out of overlapping flattened spheres, lines it with a mixed shell, scatters scale
 * piles, chests and campfires on its floor, hangs stalactites from each sphere's ceiling, and
 * spawns one dragon at the centre. The placement method rebuilds the whole sphere geometry from a
 * generator seeded by the origin every time it runs. Each run writes only positions inside the
 * intersection of the piece box and the current chunk. Origin, radius and gender are the only
 * state; they are written to and read back from the tag under matching keys, so a reloaded piece
 * rebuilds the same cave.
 */
package com.calbero.world.structure;

import com.github.alexthe666.iceandfire.entity.util.HomePosition;
import com.calbero.entity.EntityReaperDragon;
import com.calbero.registry.WaterDragonBlocks;
import com.calbero.registry.WaterDragonEntities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class ReaperCavePiece extends StructurePiece {
    /**
     * Used both to pick the offset direction of the extra spheres and to pick a facing for chests.
     */
    private static final Direction[] HORIZONTALS = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
    private static final ResourceLocation CAVE_LOOT = new ResourceLocation("calbero", "chest/reaper_cave");
    /**
     * Centre of the main sphere; its chunk is the one that spawns the dragon, and its y separates
     * floor decoration from everything above.
     */
    private BlockPos origin;
    private int radius;
    /**
     * Raises the scale-pile odds to 1 in 14 instead of 1 in 20 and the campfire odds to 1 in 8
     * instead of 1 in 12, and sets the spawned dragon's gender.
     */
    private boolean isMale;

    public ReaperCavePiece(StructurePieceType type, int genDepth, BoundingBox box, BlockPos origin, int radius, boolean isMale) {
        super(type, genDepth, box);
        this.origin = origin;
        this.radius = radius;
        this.isMale = isMale;
    }

    /**
     * Restores the three fields from the keys that the save method below writes, so both sides
     * must keep the same key names.
     */
    public ReaperCavePiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
        this.origin = new BlockPos(tag.m_128451_("ReaperCaveX"), tag.m_128451_("ReaperCaveY"), tag.m_128451_("ReaperCaveZ"));
        this.radius = tag.m_128451_("ReaperCaveRadius");
        this.isMale = tag.m_128471_("ReaperCaveMale");
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("ReaperCaveX", this.origin.m_123341_());
        tag.m_128405_("ReaperCaveY", this.origin.m_123342_());
        tag.m_128405_("ReaperCaveZ", this.origin.m_123343_());
        tag.m_128405_("ReaperCaveRadius", this.radius);
        tag.m_128379_("ReaperCaveMale", this.isMale);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator, RandomSource random, BoundingBox boundingBox, ChunkPos chunkPos, BlockPos blockPos) {
        // Work is limited to the overlap of the piece box with this chunk's block range, so each
        // chunk pass writes only its own columns.
        int minX = Math.max(boundingBox.m_162395_(), chunkPos.m_45604_());
        int maxX = Math.min(boundingBox.m_162399_(), chunkPos.m_45608_());
        int minZ = Math.max(boundingBox.m_162398_(), chunkPos.m_45605_());
        int maxZ = Math.min(boundingBox.m_162401_(), chunkPos.m_45609_());
        // An empty overlap means this chunk has nothing of the cave to place.
        if (minX > maxX || minZ > maxZ) {
            return;
        }

        Set<BlockPos> shellBlocks = new HashSet<>();
        Set<BlockPos> hollowBlocks = new HashSet<>();
        // Geometry is rebuilt on each call instead of being stored; this only works because the
        // builder's generator is seeded from the origin alone.
        List<SphereInfo> spheres = buildCaveGeometry(shellBlocks, hollowBlocks);

        // The shell and hollow sets are disjoint. Decoration runs after hollowing, so its checks
        // on a position and the block under it see the carved interior. Stalactites come last and
        // overwrite whatever they hit.
        createShell(level, random, shellBlocks, minX, maxX, minZ, maxZ);
        hollowOut(level, hollowBlocks, minX, maxX, minZ, maxZ);
        decorateCave(level, random, hollowBlocks, minX, maxX, minZ, maxZ);
        generateStalactites(level, random, spheres, minX, maxX, minZ, maxZ);

        // Shifting a block coordinate right by 4 gives its chunk coordinate, so only the pass for
        // the chunk holding the origin spawns the dragon, giving one dragon per cave.
        if (chunkPos.f_45578_ == (this.origin.m_123341_() >> 4) && chunkPos.f_45579_ == (this.origin.m_123343_() >> 4)) {
            spawnDragon(level, random);
        }
    }

    private List<SphereInfo> buildCaveGeometry(Set<BlockPos> shellBlocks, Set<BlockPos> hollowBlocks) {
        // A generator that differed between chunk passes would give each chunk different spheres,
        // and the walls would not line up across chunk borders.
        RandomSource rng = RandomSource.m_216335_(Mth.m_14057_(this.origin)); // Seed based on position for stability
        List<SphereInfo> spheres = new ArrayList<>();
        spheres.add(new SphereInfo(radius, origin.m_7949_()));

        // The bound is exclusive (it also indexes HORIZONTALS), so this adds 3 or 4 side spheres
        // to the main one.
        int amount = 3 + rng.m_188503_(2);
        for (int i = 0; i < amount; i++) {
            Direction direction = HORIZONTALS[rng.m_188503_(HORIZONTALS.length)];
            // For radius 16: 16/3 is 5, so r is 10 plus 0..7, giving 10 to 17.
            int r = (2 * (this.radius / 3)) + rng.m_188503_(8);
            // Offset how far out the sphere is
            BlockPos centerOffset = origin.m_5484_(direction, radius - 2);
            // Each side sphere is centred radius - 2 blocks from the origin along its chosen
            // direction, so it overlaps the main sphere's edge.
            spheres.add(new SphereInfo(r, centerOffset.m_7949_()));
        }

        for (SphereInfo sphere : spheres) {
            for (BlockPos blockPos : getSphereBlocks(sphere)) {
                int dx = blockPos.m_123341_() - sphere.pos.m_123341_();
                int dy = blockPos.m_123342_() - sphere.pos.m_123342_();
                int dz = blockPos.m_123343_() - sphere.pos.m_123343_();
                // The vertical offset is counted twice (4·dy²), so the shape is an ellipsoid half
                // as tall as it is wide.
                double dSq = dx * dx + dz * dz + (4.0 * dy * dy);

                // For r = 10 the hollow limit is 8: positions with dSq up to 64 are carved, and
                // those from 65 to 100 form the wall. The floor of 1 keeps tiny spheres from
                // having no interior.
                int hollowR = Math.max(1, sphere.radius - 2);
                if (dSq <= hollowR * hollowR) {
                    hollowBlocks.add(blockPos.m_7949_());
                } else {
                    shellBlocks.add(blockPos.m_7949_());
                }
            }
        }
        // Clean up: if a block is both, it's only hollow
        shellBlocks.removeAll(hollowBlocks);
        return spheres;
    }

    private Set<BlockPos> getSphereBlocks(SphereInfo sphere) {
        int r = sphere.radius;
        // The y range matches the halved vertical axis; for r = 10 it runs -5..5, and y = ±5 gives
        // 4·25 = 100, so it is kept only at x = z = 0.
        int yR = Math.max(1, r / 2);
        Set<BlockPos> blocks = new HashSet<>();

        for (int x = -r; x <= r; ++x) {
            for (int z = -r; z <= r; ++z) {
                for (int y = -yR; y <= yR; ++y) {
                    double dSq = x * x + z * z + (4.0 * y * y);
                    if (dSq <= r * r) {
                        blocks.add(sphere.pos.m_7918_(x, y, z));
                    }
                }
            }
        }
        return blocks;
    }

    private void createShell(WorldGenLevel level, RandomSource random, Set<BlockPos> positions, int minX, int maxX, int minZ, int maxZ) {
        for (BlockPos blockPos : positions) {
            if (blockPos.m_123341_() < minX || blockPos.m_123341_() > maxX ||
                    blockPos.m_123343_() < minZ || blockPos.m_123343_() > maxZ) {
                continue;
            }

            // Existing block entities are left in place, so a cave overlapping one does not
            // replace it.
            if (level.m_8055_(blockPos).m_60734_() instanceof BaseEntityBlock) continue;

            // The checks are chained, so each later odds applies only to what the earlier ones
            // missed: 1 in 58, then 1 in 24 of the remainder for a scale block, then 1 in 10, and
            // the rest get charred stone.
            if (random.m_188503_(58) == 0) {
                level.m_7731_(blockPos, Blocks.f_50331_.m_49966_(), 2);
            } else if (random.m_188503_(24) == 0) {
                level.m_7731_(blockPos, pickScaleBlock(random).m_49966_(), 2);
            } else if (random.m_188503_(10) == 0) {
                level.m_7731_(blockPos, Blocks.f_50136_.m_49966_(), 2);
            } else {
                level.m_7731_(blockPos, pickCharred(random), 2);
            }
        }
    }

    private void hollowOut(WorldGenLevel level, Set<BlockPos> positions, int minX, int maxX, int minZ, int maxZ) {
        for (BlockPos blockPos : positions) {
            if (blockPos.m_123341_() < minX || blockPos.m_123341_() > maxX ||
                    blockPos.m_123343_() < minZ || blockPos.m_123343_() > maxZ) {
                continue;
            }
            if (level.m_8055_(blockPos).m_60734_() instanceof BaseEntityBlock) continue;
            // Every interior position in range without a block entity gets the same fill block,
            // whatever terrain was there.
            level.m_7731_(blockPos, Blocks.f_50627_.m_49966_(), 3);
        }
    }

    private void decorateCave(WorldGenLevel level, RandomSource random, Set<BlockPos> positions, int minX, int maxX, int minZ, int maxZ) {
        for (BlockPos blockPos : positions) {
            if (blockPos.m_123341_() < minX || blockPos.m_123341_() > maxX ||
                    blockPos.m_123343_() < minZ || blockPos.m_123343_() > maxZ) {
                continue;
            }

            // Only decorate the floor area (blocks below the center plane)
            if (blockPos.m_123342_() < origin.m_123342_()) {
                // A position is decorated only if it is below the origin's y, is air itself, and
                // sits on a block that is not air and fails the extra state test, so items rest on
                // the floor and not in mid-air.
                BlockState stateBelow = level.m_8055_(blockPos.m_7495_());
                boolean airBelow = stateBelow.m_60795_();

                if (!airBelow && !stateBelow.m_278721_() && level.m_8055_(blockPos).m_60795_()) {
                    setTreasure(level, random, blockPos);
                }
            }
        }
    }

    private void setTreasure(WorldGenLevel level, RandomSource random, BlockPos pos) {
        if (level.m_8055_(pos).m_60734_() instanceof BaseEntityBlock) return;

        // chance runs 1..99: values 1 to 64 may drop a scale pile, only 66 places a chest, and 91
        // to 99 may place a campfire; 65 and 67 to 90 leave the spot empty.
        int chance = random.m_188503_(99) + 1;
        if (chance < 65) {
            int pileRand = 20;
            if (isMale) {
                pileRand = 14;
            }
            if (random.m_188503_(pileRand) == 0) {
                level.m_7731_(pos, pickScaleBlock(random).m_49966_(), 3);
            }
        } else if (chance == 66) {
            placeChest(level, random, pos);
        } else if (chance > 90 && random.m_188503_(isMale ? 8 : 12) == 0) {
            placeSoulCampfire(level, pos);
        }
    }

    private void generateStalactites(WorldGenLevel level, RandomSource random, List<SphereInfo> spheres, int minX, int maxX, int minZ, int maxZ) {
        for (SphereInfo sphere : spheres) {
            // Each sphere, including the main one, gets 15 to 24 stalactites.
            int amount = 15 + random.m_188503_(10);
            for (int i = 0; i < amount; i++) {
                // For radius 16 the top point is 7 blocks above the centre and offset horizontally
                // by -8..7 on each axis, so it lands near the upper surface of the ellipsoid.
                int radius = sphere.radius;
                // Find ceiling location
                BlockPos ceiling = sphere.pos
                        .m_6630_(Math.max(1, (radius / 2) - 1))
                        .m_7918_(random.m_188503_(radius) - radius / 2, 0, random.m_188503_(radius) - radius / 2);

                // Length is 3 to 5 blocks. Rows with j below height / 2 (the first row for 3, the
                // first two rows for 4 or 5) also fill the four side neighbours, making a thicker
                // base.
                int height = 3 + random.m_188503_(3);
                for (int j = 0; j < height; j++) {
                    BlockPos stalactitePos = ceiling.m_6625_(j);
                    // Only the column position is tested against the chunk range before its row is
                    // written.
                    if (stalactitePos.m_123341_() < minX || stalactitePos.m_123341_() > maxX ||
                            stalactitePos.m_123343_() < minZ || stalactitePos.m_123343_() > maxZ) {
                        continue;
                    }

                    // Make the stalactite wider near its base at the ceiling
                    if (j < height / 2) {
                        level.m_7731_(stalactitePos.m_122012_(), pickCharred(random), 2);
                        level.m_7731_(stalactitePos.m_122019_(), pickCharred(random), 2);
                        level.m_7731_(stalactitePos.m_122029_(), pickCharred(random), 2);
                        level.m_7731_(stalactitePos.m_122024_(), pickCharred(random), 2);
                    }
                    level.m_7731_(stalactitePos, pickCharred(random), 2);
                }
            }
        }
    }

    private BlockState pickCharred(RandomSource random) {
        // Values 0 to 5, 6 to 7 and 8 to 9 give a 60/20/20 split across the three charred blocks.
        int r = random.m_188503_(10);
        if (r < 6) return WaterDragonBlocks.CHARRED_NETHERRACK.get().m_49966_();
        if (r < 8) return WaterDragonBlocks.CHARRED_COBBLESTONE.get().m_49966_();
        return WaterDragonBlocks.CHARRED_STONE.get().m_49966_();
    }

    private Block pickScaleBlock(RandomSource random) {
        // 0=Ash, 1=Blood, 2=Soul, 3=Viridian
        return switch (random.m_188503_(4)) {
            case 0 -> WaterDragonBlocks.REAPERSCALE_ASH_BLOCK.get();
            case 1 -> WaterDragonBlocks.REAPERSCALE_BLOOD_BLOCK.get();
            case 2 -> WaterDragonBlocks.REAPERSCALE_SOUL_BLOCK.get();
            default -> WaterDragonBlocks.REAPERSCALE_VIRIDIAN_BLOCK.get();
        };
    }

    private void placeChest(WorldGenLevel level, RandomSource random, BlockPos pos) {
        BlockState chestState = Blocks.f_50087_.m_49966_()
                .m_61124_(ChestBlock.f_51478_, HORIZONTALS[random.m_188503_(HORIZONTALS.length)]);
        // The loot table is attached only when the placement reports success and the block entity
        // found there is a chest.
        if (level.m_7731_(pos, chestState, 2)) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof ChestBlockEntity chest) {
                chest.m_59626_(CAVE_LOOT, random.m_188505_());
            }
        }
    }

    private void placeSoulCampfire(WorldGenLevel level, BlockPos pos) {
        level.m_7731_(pos, Blocks.f_50684_.m_49966_(), 2);
    }

    private void spawnDragon(WorldGenLevel level, RandomSource random) {
        ServerLevel serverLevel = level.m_6018_();
        EntityReaperDragon dragon = WaterDragonEntities.REAPER_DRAGON.get().m_20615_(serverLevel);
        // If entity creation yields nothing, the spawn is skipped silently.
        if (dragon != null) {
            dragon.setGender(this.isMale);
            // Growth scales with cave size; a radius of 20 gives 100.
            dragon.growDragon(this.radius * 5);
            dragon.setAgingDisabled(true);
            dragon.m_21153_(dragon.m_21233_());
            dragon.setVariant(random.m_188503_(4));
            // Puts the dragon at the centre of the origin block with a random yaw from 0 to 360
            // degrees and a level pitch.
            dragon.m_7678_(origin.m_123341_() + 0.5, origin.m_123342_() + 0.5, origin.m_123343_() + 0.5, random.m_188501_() * 360F, 0F);
            dragon.m_21837_(true); // Sit in place
            dragon.homePos = new HomePosition(origin, serverLevel);
            dragon.hasHomePosition = true;
            dragon.setHunger(50);
            level.m_7967_(dragon);
        }
    }

    /**
     * Holds the centre and horizontal radius of one ellipsoid; its vertical half-axis is derived
     * as radius / 2 wherever it is needed.
     */
    private static class SphereInfo {
        final int radius;
        final BlockPos pos;

        SphereInfo(int radius, BlockPos pos) {
            this.radius = radius;
            this.pos = pos;
        }
    }
}
