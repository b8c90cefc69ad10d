// Stand-in for Minecraft's TreeFeature: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;

// A straight trunk (1 or 2 blocks wide) topped by a blob of leaves, then the configured decorators.
public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature() {
        super(TreeConfiguration.CODEC);
    }

    // Not reached: a tree needs its config, which the context does not carry, so place(...) is the entry.
    @Override
    public boolean m_142674_(FeaturePlaceContext<TreeConfiguration> context) {
        // Always false here, where Minecraft's TreeFeature grows the tree from the config its
        // context carries.
        return false;
    }

    @Override
    public boolean place(TreeConfiguration config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        int height = config.baseHeight() + random.m_188503_(config.randA() + 1) + random.m_188503_(config.randB() + 1);
        int w = config.trunkWidth();
        for (int y = 0; y <= height; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < w; z++) {
                    if (!free(level, pos.m_7918_(x, y, z))) return false;
                }
            }
        }
        List<BlockPos> logs = new ArrayList<>();
        List<BlockPos> leaves = new ArrayList<>();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < w; z++) {
                    BlockPos p = pos.m_7918_(x, y, z);
                    level.m_7731_(p, config.trunk(), 19);
                    logs.add(p);
                }
            }
        }
        // Every foliage placer becomes this square blob with cut corners, where Minecraft follows
        // the configured foliage placer's own shape.
        for (int y = height - config.foliageHeight() + 1; y <= height; y++) {
            int r = y == height ? config.radius() - 1 : config.radius();
            for (int x = -r; x < r + w; x++) {
                for (int z = -r; z < r + w; z++) {
                    boolean corner = (x == -r || x == r + w - 1) && (z == -r || z == r + w - 1);
                    BlockPos p = pos.m_7918_(x, y, z);
                    if (!corner && level.m_8055_(p).m_60795_()) {
                        level.m_7731_(p, config.foliage(), 19);
                        leaves.add(p);
                    }
                }
            }
        }
        TreeDecorator.Context context = new TreeDecorator.Context(level, random, logs, leaves);
        for (TreeDecorator decorator : config.decorators()) decorator.m_214187_(context);
        return true;
    }

    private static boolean free(WorldGenLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_60795_() || level.m_8055_(pos).m_60734_() instanceof LeavesBlock;
    }
}
