// Stand-in for Minecraft's BlockItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        Block.ITEM_BY_BLOCK.put(block, this);
    }


    /** Places the block against the clicked face where it can stand; the held stack shrinks by one. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        BlockState state = m_5965_(context);
        if (state == null || !level.m_8055_(pos).m_60795_() || !state.m_60710_(level, pos)) return InteractionResult.FAIL;
        level.m_7731_(pos, state, 11);
        context.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    protected BlockState m_5965_(UseOnContext context) {
        return block.m_49966_();
    }

    @Override
    public String m_5524_() {
        return block.m_7705_();
    }
}
