// Stand-in for Minecraft's StandingAndWallBlockItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    private final Block wallBlock;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Properties properties, Direction attachmentDirection) {
        super(block, properties);
        this.wallBlock = wallBlock;
        this.attachmentDirection = attachmentDirection;
        Block.ITEM_BY_BLOCK.put(wallBlock, this);
    }

    /** A face along the attachment axis gets the standing block, any other face the wall block. */
    @Override
    protected BlockState m_5965_(UseOnContext context) {
        boolean standing = context.m_43719_().m_122434_() == attachmentDirection.m_122434_();
        return standing ? super.m_5965_(context) : wallBlock.m_49966_();
    }
}
