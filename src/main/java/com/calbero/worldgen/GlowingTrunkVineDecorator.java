/*
 * Tree decorator without configuration that walks the positions in the context's m_226068_ list
 * and tries each of the four neighbours of every position on its own. Having no fields, it uses a
 * unit codec that always builds a fresh instance, while INSTANCE is a shared ready-made one.
 * m_6663_ links it to its registered type, and placeOnSide does the roll and the placement for
 * each side.
 */
package com.calbero.worldgen;

import com.mojang.serialization.Codec;
import com.calbero.registry.ChorusForestBlocks;
import com.calbero.registry.ChorusTreeDecorators;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

// Places glowing vines around trunk logs, each side with a two-in-three chance.
public class GlowingTrunkVineDecorator extends TreeDecorator {
    public static final Codec<GlowingTrunkVineDecorator> CODEC = Codec.unit(GlowingTrunkVineDecorator::new);
    public static final GlowingTrunkVineDecorator INSTANCE = new GlowingTrunkVineDecorator();

    @Override
    protected TreeDecoratorType<?> m_6663_() {
        return ChorusTreeDecorators.GLOWING_TRUNK_VINE.get();
    }

    @Override
    public void m_214187_(Context context) {
        RandomSource random = context.m_226067_();

        // Unlike the leaf decorator, there is no per-position roll; every position is visited, and
        // the chance is applied per side.
        for (BlockPos pos : context.m_226068_()) {
            placeOnSide(context, random, pos.m_122024_(), VineBlock.f_57835_);
            placeOnSide(context, random, pos.m_122029_(), VineBlock.f_57837_);
            placeOnSide(context, random, pos.m_122012_(), VineBlock.f_57836_);
            placeOnSide(context, random, pos.m_122019_(), VineBlock.f_57834_);
        }
    }

    private static void placeOnSide(Context context, RandomSource random, BlockPos pos, BooleanProperty face) {
        // m_188503_(3) gives 0, 1 or 2, and anything above 0 passes, a two-in-three chance. The
        // roll comes before the context check, so four draws are always made per position; a
        // five-log trunk takes 20 draws and, with every side free, gets about 13 vines.
        if (random.m_188503_(3) > 0 && context.m_226059_(pos)) {
            // The state is the vine block's default state with only this face set true.
            context.m_226061_(
                    pos,
                    ChorusForestBlocks.GLOWING_VINES.get().m_49966_().m_61124_(face, true)
            );
        }
    }
}
