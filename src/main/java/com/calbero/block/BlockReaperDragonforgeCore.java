/*
 * Core block of a multi-block forge: it holds an ACTIVATED boolean state, false by default, and
 * creates the forge block entity that does the work. A ticker is returned only when f_46443_ is
 * false, and then only for the registered core entity type, running the forge's static tick
 * method. Whenever a neighbour changes, the core tells its entity to drop its cached assembled
 * result, the same result the brick blocks check when looking for a core. Using the core without
 * sneaking opens its menu; sneaking makes the use fail.
 */
package com.calbero.block;

import com.calbero.registry.WaterDragonTileEntities;
import com.calbero.tile.TileEntityReaperDragonforge;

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

public class BlockReaperDragonforgeCore extends BaseEntityBlock {

    public static final BooleanProperty ACTIVATED = BooleanProperty.m_61465_("activated");

    public BlockReaperDragonforgeCore(BlockBehaviour.Properties props) {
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
        return new TileEntityReaperDragonforge(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level level, BlockState state, BlockEntityType<T> type) {
        // m_152132_ matches the requested type against REAPER_DRAGONFORGE_CORE and yields no
        // ticker on a mismatch, so the lambda is only wired up for this forge's entity type.
        return level.f_46443_ ? null
                : m_152132_(type,
                        WaterDragonTileEntities.REAPER_DRAGONFORGE_CORE.get(),
                        (lvl, pos, st, te) -> TileEntityReaperDragonforge.tick(lvl, pos, st, te));
    }

    // Called when a block changes adjacent to the core (brick added/removed)
    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos,
            Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        super.m_6861_(state, level, pos, neighborBlock, neighborPos, movedByPiston);
        // The super call runs first; the pattern match skips the cache reset when no forge entity
        // sits at pos.
        if (level.m_7702_(pos) instanceof TileEntityReaperDragonforge forge) {
            forge.invalidateAssembledCache();
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        if (!player.m_6144_()) { // not sneaking — open forge
            if (!level.f_46443_) {
                BlockEntity te = level.m_7702_(pos);
                if (te instanceof TileEntityReaperDragonforge forge) {
                    player.m_5893_(forge);
                }
            }
            // Passing f_46443_ to m_19078_ gives each side its own success result, while the menu
            // itself opens only where that flag is false.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.FAIL;
    }
}
