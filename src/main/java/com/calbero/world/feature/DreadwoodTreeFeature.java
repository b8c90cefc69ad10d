/*
 * Grows one bare tree at the origin. The placement method rolls a height and rejects positions
 * outside the level's bounds. It then checks for clearance around the trunk and tests the block
 * below before anything is placed. Next it builds a trunk that shifts sideways for a few layers
 * near the top, plus at most one side branch. Every log goes through placeLogAt, which may add
 * twigs, and twigs only fill cells isReplaceable accepts.
 */
package com.calbero.world.feature;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Generates leafless dreadwood trees with crooked trunks and short horizontal
 * branches.
 */
public class DreadwoodTreeFeature extends Feature<NoneFeatureConfiguration> {

    public DreadwoodTreeFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // The sum of two 0-2 rolls makes 7 the most common height.
        int height = random.m_188503_(3) + random.m_188503_(3) + 5; // 5-9
        // The origin must be at least one block above the level's lower bound, and height + 1
        // blocks above it must fit under the upper bound.
        if (origin.m_123342_() < level.m_141937_() + 1 || origin.m_123342_() + height + 1 > level.m_151558_()) {
            return false;
        }

        // Clearance scan around the trunk.
        for (int y = origin.m_123342_(); y <= origin.m_123342_() + 1 + height; y++) {
            // The radius is 0 on the origin layer, 1 along the trunk and 2 on the top three
            // layers. For height 7, layer y+0 is one cell, y+1..y+5 are 3×3 and y+6..y+8 are 5×5.
            // Any blocked cell aborts before anything is placed.
            int radius = 1;
            if (y == origin.m_123342_()) {
                radius = 0;
            } else if (y >= origin.m_123342_() + 1 + height - 2) {
                radius = 2;
            }
            for (int x = origin.m_123341_() - radius; x <= origin.m_123341_() + radius; x++) {
                for (int z = origin.m_123343_() - radius; z <= origin.m_123343_() + radius; z++) {
                    if (!isReplaceable(level, new BlockPos(x, y, z))) {
                        return false;
                    }
                }
            }
        }

        // The block under the origin must pass the face test on its top side. This check is also
        // done before any block is placed.
        BlockPos soil = origin.m_7495_();
        if (!level.m_8055_(soil).m_60783_(level, soil, Direction.UP)) {
            return false;
        }

        // Crooked main trunk — bends toward one cardinal direction partway up.
        Direction bendDirection = Direction.Plane.HORIZONTAL.m_235690_(random);
        // bendPoint falls between height-4 and height-1, and bendSteps is 1-3. From bendPoint on,
        // the trunk shifts one block per layer, including the bendPoint layer itself, until the
        // steps run out. For example, height 8, bendPoint 5 and 2 steps shift layers 5 and 6, so
        // layer 7 ends two blocks off the origin column.
        int bendPoint = height - random.m_188503_(4) - 1;
        int bendSteps = 3 - random.m_188503_(3);
        int trunkX = origin.m_123341_();
        int trunkZ = origin.m_123343_();
        int topY = 0;

        for (int y = 0; y < height; y++) {
            int currentY = origin.m_123342_() + y;
            if (y >= bendPoint && bendSteps > 0) {
                trunkX += bendDirection.m_122429_();
                trunkZ += bendDirection.m_122431_();
                bendSteps--;
            }
            BlockPos trunkPos = new BlockPos(trunkX, currentY, trunkZ);
            BlockState existing = level.m_8055_(trunkPos);
            // A cell holding anything other than air or the first tagged group is left as it is,
            // leaving a gap in the trunk rather than aborting.
            if (existing.m_60795_() || existing.m_204336_(BlockTags.f_13035_)) {
                placeLogAt(level, random, trunkPos);
                topY = currentY;
            }
        }

        // Side branch sprouting from part-way up the trunk.
        trunkX = origin.m_123341_();
        trunkZ = origin.m_123343_();
        Direction branchDirection = Direction.Plane.HORIZONTAL.m_235690_(random);
        // The branch is dropped when it would point the same way as the bend. It grows from the
        // origin column, not from the bent trunk.
        if (branchDirection != bendDirection) {
            // The branch starts one or two layers below bendPoint. Each step climbs one layer and
            // moves one block outward, for 1-3 blocks, and it stops at height.
            int branchStart = bendPoint - random.m_188503_(2) - 1;
            int branchSteps = 1 + random.m_188503_(3);
            topY = 0;
            for (int i = branchStart; i < height && branchSteps > 0; i++, branchSteps--) {
                // Layers below 1 are skipped but still use up a step, because the update clause
                // decrements branchSteps. This keeps the branch off the ground layer.
                if (i < 1) {
                    continue;
                }
                int currentY = origin.m_123342_() + i;
                trunkX += branchDirection.m_122429_();
                trunkZ += branchDirection.m_122431_();
                BlockPos branchPos = new BlockPos(trunkX, currentY, trunkZ);
                BlockState existing = level.m_8055_(branchPos);
                if (existing.m_60795_() || existing.m_204336_(BlockTags.f_13035_)) {
                    placeLogAt(level, random, branchPos);
                    topY = currentY;
                }
            }
        }

        return true;
    }

    /**
     * Places a dreadwood log and occasionally sprouts short horizontal twigs
     * from it.
     */
    private static void placeLogAt(WorldGenLevel level, RandomSource random, BlockPos pos) {
        BlockState trunk = IafBlockRegistry.DREADWOOD_LOG.get().m_49966_();
        level.m_7731_(pos, trunk, 2);
        // Each of the four horizontal sides gets a 10% twig roll. A twig is a log turned to that
        // side's axis.
        for (Direction twigDirection : Direction.Plane.HORIZONTAL) {
            if (random.m_188501_() < 0.10F) {
                Direction.Axis axis = twigDirection.m_122434_();
                BlockState twig = trunk.m_61124_(RotatedPillarBlock.f_55923_, axis);
                setIfReplaceable(level, pos.m_121945_(twigDirection), twig);
                // Half the twigs are long: two blocks out, plus a hook raised one layer at three
                // out, with the third cell at log level left empty. The rest are one block out
                // plus the block above its end.
                if (random.m_188499_()) {
                    setIfReplaceable(level, pos.m_5484_(twigDirection, 2), twig);
                    // Gnarled upward hook at the tip of longer twigs.
                    setIfReplaceable(level, pos.m_5484_(twigDirection, 3).m_7494_(), twig);
                } else {
                    setIfReplaceable(level, pos.m_121945_(twigDirection).m_7494_(), twig);
                }
            }
        }
    }

    /**
     * Each twig cell is tested on its own, so one blocked cell does not stop the others.
     */
    private static void setIfReplaceable(WorldGenLevel level, BlockPos pos, BlockState state) {
        if (isReplaceable(level, pos)) {
            level.m_7731_(pos, state, 2);
        }
    }

    /**
     * Air or either tagged group counts. Because the clearance scan uses this same test, any block
     * that counts as clear may later be overwritten by twigs.
     */
    private static boolean isReplaceable(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60795_()
                || state.m_204336_(BlockTags.f_13035_)
                || state.m_204336_(BlockTags.f_13106_);
    }
}
