// Stand-in for Ice and Fire's BlockReturningState: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A burnt block that, when REVERTS is set, turns back into its original state on a random tick. */
public class BlockReturningState extends Block {
    public static final BooleanProperty REVERTS = BooleanProperty.m_61465_("revert");
    private final BlockState returnState;

    public BlockReturningState(Properties properties, BlockState returnState) {
        super(properties);
        this.returnState = returnState;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(REVERTS, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(REVERTS);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(REVERTS)) {
            level.m_46597_(pos, this.returnState);
        }
    }
}
