/*
 * The controller block of the abyssal dragonforge: it carries an ACTIVATED state, creates a
 * TileEntityAbyssalDragonforge, and links that tile to three flows. A ticker is supplied only when
 * f_46443_ is false, and it is bound to the ABYSSAL_DRAGONFORGE_CORE type so that it calls the
 * tile's static tick. Any neighbour change calls invalidateAssembledCache on the tile. A use while
 * player.m_6144_() is false hands the tile to player.m_5893_, and the brick blocks reach the same
 * tile through their own neighbour scan.
 */
package com.calbero.block;

import com.calbero.registry.WaterDragonTileEntities;
import com.calbero.tile.TileEntityAbyssalDragonforge;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class BlockAbyssalDragonforgeCore extends BaseEntityBlock {

    public static final BooleanProperty ACTIVATED = BooleanProperty.m_61465_("activated");

    public BlockAbyssalDragonforgeCore(BlockBehaviour.Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVATED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVATED);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TileEntityAbyssalDragonforge(pos, state);
    }

    // Ticks only on the server.
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        if (level.f_46443_) return null;
        // The lambda is tied to ABYSSAL_DRAGONFORGE_CORE, so its block entity parameter is a
        // TileEntityAbyssalDragonforge directly instead of a generic T.
        return m_152132_(type,
                WaterDragonTileEntities.ABYSSAL_DRAGONFORGE_CORE.get(),
                (tickLevel, tickPos, tickState, blockEntity) ->
                        TileEntityAbyssalDragonforge.tick(tickLevel, tickPos, tickState, blockEntity));
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock,
            BlockPos neighborPos, boolean movedByPiston) {
        // The super call runs first; after it, every neighbour change clears the cache, whatever
        // block changed, and the instanceof check skips positions with no forge tile.
        super.m_6861_(state, level, pos, neighborBlock, neighborPos, movedByPiston);
        if (level.m_7702_(pos) instanceof TileEntityAbyssalDragonforge forge) {
            forge.invalidateAssembledCache();
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // With m_6144_ true the use is refused with FAIL; otherwise the tile reaches m_5893_ only
        // where f_46443_ is false.
        if (!player.m_6144_()) {
            if (!level.f_46443_) {
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof TileEntityAbyssalDragonforge forge) {
                    player.m_5893_(forge);
                }
            }
            // The result is derived from f_46443_, so each side returns its own value for the same
            // use.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.FAIL;
    }
}
