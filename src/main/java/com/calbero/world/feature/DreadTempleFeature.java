/*
 * Builds a saved structure template centred on the feature origin, but only on nearly flat, mostly
 * frozen ground. The placement method samples the footprint and takes the highest sampled surface
 * as floor level. It fills a brick foundation below that floor, then stamps the template. It then
 * adds an entrance path, torches, chest loot tables, sign text and a dormant queen, and finally
 * records the origin in DreadTempleSavedData. All of these steps offset from the same origin and
 * size, and the chest and sign scans only find what the template has already placed.
 */
package com.calbero.world.feature;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.calbero.entity.EntityMarigoldDreadQueen;
import com.calbero.registry.WaterDragonEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;

/**
 * Places the dread queen temple template on flat, frozen ground and spawns
 * its dormant queen on the throne.
 */
public class DreadTempleFeature extends Feature<NoneFeatureConfiguration> {

    private static final ResourceLocation TEMPLE_TEMPLATE =
            new ResourceLocation("calbero", "dread_temple/queen");
    private static final ResourceLocation LOOT_TABLE =
            new ResourceLocation("calbero", "chest/dread_temple");

    /**
     * Throne coordinates are offsets from the template's minimum corner. They line up only while
     * the template is placed unrotated, and the settings below set no rotation.
     */
    private static final int THRONE_LOCAL_X = 8;
    private static final int THRONE_LOCAL_Y = 2;
    private static final int THRONE_LOCAL_Z = 23;
    private static final float THRONE_Y_ROT = 270.0F;
    /**
     * X offset from the minimum corner that both the entrance path and the torches centre on.
     */
    private static final int CENTER_LOCAL_X = 23;

    private static final String SIGN_TEXT = "Build by snowowl and birchmoss";
    /**
     * Holds one entry per sign line, four in all. The last entry is empty, so any fourth line the
     * template stored is cleared.
     */
    private static final String[] SIGN_LINES = {"Build by", "snowowl and", "birchmoss", ""};

    /**
     * Largest allowed gap between the highest and lowest sampled surface heights.
     */
    private static final int MAX_TERRAIN_STEP = 8;

    public DreadTempleFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos center = context.m_159777_();

        int centerX = center.m_123341_();
        int centerZ = center.m_123343_();

        // The template's size drives every later step: footprint sampling, the foundation, the
        // block-entity scans and the entrance offsets.
        StructureTemplate template = level.m_6018_().m_215082_().m_230359_(TEMPLE_TEMPLATE);
        Vec3i size = template.m_163801_();

        // Integer halving centres the footprint on the feature origin. For example, a width of 47
        // at centre x 100 gives originX 77.
        int originX = centerX - size.m_123341_() / 2;
        int originZ = centerZ - size.m_123343_() / 2;

        // --- Terrain check ---
        int minSurface = Integer.MAX_VALUE;
        int maxSurface = Integer.MIN_VALUE;
        int sampledColumnCount = 0;
        int naturalColumnCount = 0;

        // Samples every third column, starting at the footprint's minimum edges. A 47 × 47
        // template gives 16 × 16 = 256 samples.
        for (int x = originX; x <= originX + size.m_123341_() - 1; x += 3) {
            for (int z = originZ; z <= originZ + size.m_123343_() - 1; z += 3) {
                int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
                BlockState ground = level.m_8055_(new BlockPos(x, surfaceY - 1, z));
                sampledColumnCount++;
                if (isNaturalGround(ground)) {
                    naturalColumnCount++;
                }
                minSurface = Math.min(minSurface, surfaceY);
                maxSurface = Math.max(maxSurface, surfaceY);
            }
        }

        // At least 90% of the samples must rest on frozen ground, and the surface may vary by at
        // most 8 blocks. Otherwise nothing is built and placement fails.
        if (naturalColumnCount < sampledColumnCount * 0.9 || maxSurface - minSurface > MAX_TERRAIN_STEP) {
            return false;
        }

        // Using the highest sample means the template never sinks into terrain. Its bottom layer
        // sits at groundY - 1, and lower ground is made up by the foundation.
        int groundY = maxSurface;
        BlockPos origin = new BlockPos(originX, groundY - 1, originZ);

        // The foundation runs up to groundY - 1, the same layer as the template's bottom, so gaps
        // under a sloped footprint are filled before the template goes on top.
        buildFoundation(level, random, origin, size, minSurface, groundY);

        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74392_(true)
                .m_163782_(false);
        // Must run before the chest and sign scans, which look for block entities the template
        // creates.
        template.m_230328_(level, origin, origin, settings, random, 2);

        buildEntranceApproach(level, origin, size, groundY);
        placeLighting(level, origin, size, groundY);
        setChestLootTables(level, random, origin, size);
        setSignTexts(level, origin, size);
        spawnMarigold(level, origin);
        // Only reached after a full build, so the saved list holds only origins where a temple was
        // actually placed.
        DreadTempleSavedData.get(level.m_6018_()).recordTemple(origin);

        return true;
    }

    /**
     * Each block has a 12% chance of being cracked. Depth follows the terrain: for example,
     * minSurface 64 and groundY 70 fill layers 59..69, eleven deep, under every footprint column.
     */
    private void buildFoundation(WorldGenLevel level, RandomSource random, BlockPos origin, Vec3i size,
                                 int minSurface, int groundY) {
        BlockState bricks = IafBlockRegistry.DREAD_STONE_BRICKS.get().m_49966_();
        BlockState cracked = IafBlockRegistry.DREAD_STONE_BRICKS_CRACKED.get().m_49966_();
        for (int x = origin.m_123341_(); x < origin.m_123341_() + size.m_123341_(); x++) {
            for (int z = origin.m_123343_(); z < origin.m_123343_() + size.m_123343_(); z++) {
                for (int y = minSurface - 5; y < groundY; y++) {
                    BlockState block = random.m_188501_() < 0.12F ? cracked : bricks;
                    level.m_7731_(new BlockPos(x, y, z), block, 2);
                }
            }
        }
    }

    /**
     * Lays a path seven blocks wide and two rows deep just beyond the template's far z edge, at
     * groundY, centred on CENTER_LOCAL_X. In the outer row, dx % 3 == 0 puts the step state at dx
     * = -3, 0 and 3.
     */
    private void buildEntranceApproach(WorldGenLevel level, BlockPos origin, Vec3i size, int groundY) {
        BlockState floor = IafBlockRegistry.DREAD_STONE_TILE.get().m_49966_();
        BlockState step = IafBlockRegistry.DREAD_STONE_BRICKS_CHISELED.get().m_49966_();
        int centerX = origin.m_123341_() + CENTER_LOCAL_X;
        int frontZ = origin.m_123343_() + size.m_123343_();
        for (int dx = -3; dx <= 3; dx++) {
            level.m_7731_(new BlockPos(centerX + dx, groundY, frontZ), floor, 2);
            level.m_7731_(new BlockPos(centerX + dx, groundY, frontZ + 1),
                    (dx % 3 == 0) ? step : floor, 2);
        }
    }

    private void placeLighting(WorldGenLevel level, BlockPos origin, Vec3i size, int floorY) {
        BlockState torch = IafBlockRegistry.DREAD_TORCH.get().m_49966_();
        // topZ is the template's last z row, so both torches sit inside the footprint, two above
        // floor level and three either side of the entrance centre.
        int topZ = origin.m_123343_() + size.m_123343_() - 1;
        int centerX = origin.m_123341_() + CENTER_LOCAL_X;

        // Torches flank the entrance on the front edge of the template.
        int leftWallX = centerX - 3;
        level.m_7731_(new BlockPos(leftWallX, floorY + 2, topZ), torch, 2);

        int rightWallX = centerX + 3;
        level.m_7731_(new BlockPos(rightWallX, floorY + 2, topZ), torch, 2);
    }

    /**
     * Visits every cell of the template box. The block check skips non-chest cells cheaply, and
     * the instanceof check covers a missing block entity. Each chest gets its own random seed, so
     * contents differ between chests.
     */
    private void setChestLootTables(WorldGenLevel level, RandomSource random, BlockPos origin, Vec3i size) {
        for (int x = 0; x < size.m_123341_(); x++) {
            for (int y = 0; y < size.m_123342_(); y++) {
                for (int z = 0; z < size.m_123343_(); z++) {
                    BlockPos pos = origin.m_7918_(x, y, z);
                    if (!level.m_8055_(pos).m_60713_(Blocks.f_50087_)) {
                        continue;
                    }
                    if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
                        chest.m_59626_(LOOT_TABLE, random.m_188505_());
                    }
                }
            }
        }
    }

    private void setSignTexts(WorldGenLevel level, BlockPos origin, Vec3i size) {
        for (int x = 0; x < size.m_123341_(); x++) {
            for (int y = 0; y < size.m_123342_(); y++) {
                for (int z = 0; z < size.m_123343_(); z++) {
                    BlockPos pos = origin.m_7918_(x, y, z);
                    // Every sign in the box is overwritten whatever text the template stored. The
                    // text is rebuilt from SIGN_LINES one line at a time and written back.
                    if (level.m_7702_(pos) instanceof SignBlockEntity sign) {
                        SignText text = sign.m_277142_();
                        for (int line = 0; line < SIGN_LINES.length; line++) {
                            text = text.m_276913_(line, Component.m_237113_(SIGN_LINES[line]));
                        }
                        sign.m_276956_(text, true);
                        sign.m_6596_();
                    }
                }
            }
        }
    }

    private void spawnMarigold(WorldGenLevel level, BlockPos origin) {
        ServerLevel serverLevel = level.m_6018_();
        BlockPos throne = origin.m_7918_(THRONE_LOCAL_X, THRONE_LOCAL_Y, THRONE_LOCAL_Z);
        // The box reaches 8 blocks horizontally and 6 vertically around the throne. If a queen is
        // already inside it, no second queen is spawned.
        AABB checkBox = new AABB(throne).m_82377_(8.0D, 6.0D, 8.0D);
        if (!level.m_45976_(EntityMarigoldDreadQueen.class, checkBox).isEmpty()) {
            return;
        }
        var queen = new EntityMarigoldDreadQueen(WaterDragonEntities.DREAD_QUEEN.get(), serverLevel);
        // The queen is made dormant at the throne, facing THRONE_Y_ROT, before she is added to the
        // level.
        queen.setDormantOnThrone(throne, THRONE_Y_ROT);
        level.m_7967_(queen);
    }

    /**
     * Accepts everything the ice spike footing test accepts, plus one more vanilla block and dread
     * stone. This means ground already covered by dread stone still counts toward the 90%.
     */
    private boolean isNaturalGround(BlockState state) {
        return state.m_60713_(Blocks.f_50125_)
                || state.m_60713_(Blocks.f_50127_)
                || state.m_60713_(Blocks.f_50126_)
                || state.m_60713_(Blocks.f_50354_)
                || state.m_60713_(Blocks.f_50568_)
                || state.m_60713_(IafBlockRegistry.DRAGON_ICE.get())
                || state.m_60713_(IafBlockRegistry.FROZEN_GRASS.get())
                || state.m_60713_(IafBlockRegistry.FROZEN_DIRT.get())
                || state.m_60713_(IafBlockRegistry.FROZEN_STONE.get())
                || state.m_60713_(IafBlockRegistry.FROZEN_GRAVEL.get())
                || state.m_60713_(IafBlockRegistry.DREAD_STONE.get());
    }
}
