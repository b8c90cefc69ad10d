// Stand-in for Minecraft's SoulFireBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SoulFireBlock extends BaseFireBlock {
    // the blocks soul fire burns on (data/minecraft/tags/blocks/soul_fire_base_blocks.json)
    public static final TagKey<Block> BASE_BLOCKS = BlockTags.create(new ResourceLocation("soul_fire_base_blocks"));

    public SoulFireBlock(BlockBehaviour.Properties properties) {
        super(properties, 2.0F);
    }

    public static boolean canSurviveOnBlock(BlockState below) {
        return below.m_204336_(BASE_BLOCKS);
    }
}
