// Stand-in for Minecraft's SoulFireBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SoulFireBlock extends BaseFireBlock {
    public SoulFireBlock(BlockBehaviour.Properties properties) {
        super(properties, 2.0F);
    }

    // Soul fire burns on soul soil.
    public static boolean canSurviveOnBlock(BlockState below) {
        return below.m_60713_(Blocks.f_50136_);
    }
}
