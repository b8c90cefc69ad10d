// Stand-in for Minecraft's TreeDecorator: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TreeDecorator {
    protected abstract TreeDecoratorType<?> m_6663_();

    public abstract void m_214187_(Context context);

    // What a grown tree hands its decorators: the level, a random, and the logs and leaves it placed.
    public static final class Context {
        private final WorldGenLevel level;
        private final RandomSource random;
        private final List<BlockPos> logs;
        private final List<BlockPos> leaves;

        public Context(WorldGenLevel level, RandomSource random, List<BlockPos> logs, List<BlockPos> leaves) {
            this.level = level;
            this.random = random;
            this.logs = logs;
            this.leaves = leaves;
        }

        public RandomSource m_226067_() {
            return random;
        }

        public List<BlockPos> m_226068_() {
            return logs;
        }

        public List<BlockPos> m_226069_() {
            return leaves;
        }

        public boolean m_226059_(BlockPos pos) {
            return level.m_8055_(pos).m_60795_();
        }

        public void m_226061_(BlockPos pos, BlockState state) {
            level.m_7731_(pos, state, 19);
        }
    }
}
