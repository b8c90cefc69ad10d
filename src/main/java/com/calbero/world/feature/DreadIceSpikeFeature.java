/*
 * Grows a cluster of icy spikes on one surface column. The placement method reads the surface
 * height at the origin's x and z, refuses unless the block below passes isNaturalGround, and then
 * builds one tall central spike plus up to two shorter companions nearby. buildSpike stacks
 * horizontal discs whose radius shrinks with height, adds random wobble, and notches edge cells.
 * The three fill states are created once per placement and passed down to every buildSpike call.
 */
package com.calbero.world.feature;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Generates jagged frozen spire clusters — clustered, asymmetrical shards
 * fused from packed/blue ice and snow.
 */
public class DreadIceSpikeFeature extends Feature<NoneFeatureConfiguration> {

    public DreadIceSpikeFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        int x = origin.m_123341_();
        int z = origin.m_123343_();
        // The origin's own Y is never read, so the spike always starts on the generated surface of
        // that column.
        int groundY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
        BlockPos ground = new BlockPos(x, groundY, z);
        // Returning false here means nothing is placed at all when the ground under the origin is
        // not one of the accepted frozen blocks.
        if (!isNaturalGround(level, ground.m_7495_())) {
            return false;
        }

        BlockState packed = Blocks.f_50354_.m_49966_();
        BlockState blue = Blocks.f_50568_.m_49966_();
        BlockState snow = Blocks.f_50127_.m_49966_();

        // A tall central spine plus a few smaller companions.
        int spineHeight = 12 + random.m_188503_(11);
        // The line above gives 12-22. A 1-in-20 roll adds 8, so the tallest possible spine is 30
        // blocks.
        if (random.m_188503_(20) == 0) {
            spineHeight += 8;
        }
        int spineRadius = 2 + random.m_188503_(2);
        buildSpike(level, random, ground, spineHeight, spineRadius, packed, blue, snow);

        int shardCount = random.m_188503_(3); // 0-2 companion shards
        for (int i = 0; i < shardCount; i++) {
            // Each offset spans -5..5 on its axis. Each companion reads its own surface height, so
            // on a slope it can sit at a different Y from the spine.
            int ox = x + random.m_188503_(11) - 5;
            int oz = z + random.m_188503_(11) - 5;
            int oy = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, ox, oz);
            BlockPos base = new BlockPos(ox, oy, oz);
            // A companion with bad footing is skipped but still counts toward the roll, so fewer
            // companions than rolled may appear. Companions are 6-13 tall with a base radius of 1
            // or 2.
            if (isNaturalGround(level, base.m_7495_())) {
                int h = 6 + random.m_188503_(8);
                int r = 1 + random.m_188503_(2);
                buildSpike(level, random, base, h, r, packed, blue, snow);
            }
        }
        return true;
    }

    /**
     * Builds layers y = 0..height-1. t runs from 0 up to just under 1, so the ideal radius falls
     * from baseRadius toward zero. For example, baseRadius 3, height 12 and y 6 give 3 × 0.5 = 1.5
     * before wobble. The wobble adds at most ±0.35, and the 0.4 floor keeps at least the centre
     * cell on every layer.
     */
    private void buildSpike(WorldGenLevel level, RandomSource random, BlockPos base, int height, int baseRadius,
                            BlockState packed, BlockState blue, BlockState snow) {
        for (int y = 0; y < height; y++) {
            float t = (float) y / height;
            // Jagged, irregular taper — leaves wobble and gaps so it reads crystalline.
            float radius = Math.max(0.4f, baseRadius * (1.0f - t) + (random.m_188501_() - 0.5f) * 0.7f);
            int ring = Mth.m_14167_(radius);
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    float d = Mth.m_14116_(dx * dx + dz * dz);
                    // The 0.35 slack rounds the outline outward. At radius 1.5, (1,1) at distance
                    // about 1.41 stays, but (2,1) at about 2.24 is dropped.
                    if (d > radius + 0.35f) {
                        continue;
                    }
                    // Notches only affect layers wider than one ring, and only cells in the outer
                    // half-block band, so tips and cores stay solid. About 35% of those edge cells
                    // are left out.
                    if (ring > 1 && d > radius - 0.5f && random.m_188501_() < 0.35f) {
                        continue; // jagged edge notch
                    }
                    BlockPos pos = base.m_7918_(dx, y, dz);
                    BlockState there = level.m_8055_(pos);
                    // Only air, blocks accepted by isNaturalGround, or the one extra listed block
                    // are replaced, so anything else in the spike's path stays untouched.
                    if (there.m_60795_() || isNaturalGround(level, pos) || there.m_60713_(Blocks.f_50125_)) {
                        BlockState fill = packed;
                        // Snowy crown near the tips, blue ice shimmering through the upper body.
                        if (y >= height - 3) {
                            // The top three layers are 75% blue and 25% snow. The three layers
                            // below them turn blue 20% of the time, and everything lower stays
                            // packed.
                            fill = random.m_188501_() < 0.75f ? blue : snow;
                        } else if (y >= height - 6 && random.m_188501_() < 0.20f) {
                            fill = blue;
                        }
                        level.m_7731_(pos, fill, 2);
                    }
                }
            }
        }
    }

    /**
     * Serves as both the footing test and, inside buildSpike, the test for which existing blocks a
     * spike may overwrite.
     */
    private boolean isNaturalGround(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60713_(Blocks.f_50127_)
                || state.m_60713_(Blocks.f_50126_)
                || state.m_60713_(Blocks.f_50354_)
                || state.m_60713_(Blocks.f_50568_)
                || state.m_60713_(IafBlockRegistry.DRAGON_ICE.get())
                || state.m_60713_(IafBlockRegistry.FROZEN_GRASS.get())
                || state.m_60713_(IafBlockRegistry.FROZEN_DIRT.get())
                || state.m_60713_(IafBlockRegistry.FROZEN_STONE.get())
                || state.m_60713_(IafBlockRegistry.FROZEN_GRAVEL.get());
    }
}
