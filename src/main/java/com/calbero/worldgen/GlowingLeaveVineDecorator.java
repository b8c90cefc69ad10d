/*
 * Tree decorator that rolls the random source once for each position in the context's m_226069_
 * list and, on success, tries to put glowing vines on the four neighbouring positions. The
 * probability field is its only configuration; CODEC reads and writes it as a float field named
 * probability, and m_6663_ ties the decorator to its registered type. All placement goes through
 * placeOnSide, which writes only where the context check passes.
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

// Places glowing vines around leaves, each leaf chosen with the given probability.
public class GlowingLeaveVineDecorator extends TreeDecorator {
    /**
     * Decoding rejects values outside 0 to 1, but direct construction skips that range check; xmap
     * builds a new instance from the float and reads the field back when encoding.
     */
    public static final Codec<GlowingLeaveVineDecorator> CODEC = Codec.floatRange(0.0F, 1.0F)
            .fieldOf("probability")
            .xmap(GlowingLeaveVineDecorator::new, decorator -> decorator.probability)
            .codec();

    private final float probability;

    public GlowingLeaveVineDecorator(float probability) {
        this.probability = probability;
    }

    @Override
    protected TreeDecoratorType<?> m_6663_() {
        return ChorusTreeDecorators.GLOWING_LEAVE_VINE.get();
    }

    @Override
    public void m_214187_(Context context) {
        // One random source serves every roll below, so the rolls are drawn in list order.
        RandomSource random = context.m_226067_();

        for (BlockPos pos : context.m_226069_()) {
            // The roll is per position, not per side: with probability 0.25 about one position in
            // four is chosen, and then all four sides are tried together.
            if (random.m_188501_() < this.probability) {
                // Each neighbour is paired with one of VineBlock's face properties, and that
                // pairing decides which face the placed vine has set.
                placeOnSide(context, pos.m_122024_(), VineBlock.f_57835_);
                placeOnSide(context, pos.m_122029_(), VineBlock.f_57837_);
                placeOnSide(context, pos.m_122012_(), VineBlock.f_57836_);
                placeOnSide(context, pos.m_122019_(), VineBlock.f_57834_);
            }
        }
    }

    private static void placeOnSide(Context context, BlockPos pos, BooleanProperty face) {
        // When the context check fails nothing is written, and that side is simply skipped with no
        // retry.
        if (context.m_226059_(pos)) {
            // The placed state is the block's default state with only the given face set true.
            context.m_226061_(
                    pos,
                    ChorusForestBlocks.GLOWING_VINES.get().m_49966_().m_61124_(face, true)
            );
        }
    }
}
