/*
 * Gives the reaper forge's input block a boolean ACTIVE state that starts false. Each placed block
 * gets a TileEntityReaperDragonforgeInput, and on the server a ticker hands every tick to that
 * entity's static tick method.
 */
package com.calbero.block;

import com.calbero.registry.WaterDragonTileEntities;
import com.calbero.tile.TileEntityReaperDragonforgeInput;

import net.minecraft.core.BlockPos;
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

import org.jetbrains.annotations.Nullable;

public class BlockReaperDragonforgeInput extends BaseEntityBlock {

    /**
     * This is the block's only state property, so every input block has just the two states.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");

    public BlockReaperDragonforgeInput(BlockBehaviour.Properties props) {
        super(props);
        // Newly placed blocks start inactive; ACTIVE can only be set here because m_7926_ below
        // registers it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this registration the state would have no ACTIVE, and setting it in the
        // constructor would throw.
        builder.m_61104_(ACTIVE);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock otherwise draws nothing, so MODEL is needed for the block to be seen.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TileEntityReaperDragonforgeInput(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level level, BlockState state, BlockEntityType<T> type) {
        // There is no ticker where level.f_46443_ holds; elsewhere m_152132_ returns the lambda
        // only when type is the registered input entity type, and null otherwise.
        return level.f_46443_ ? null
                : m_152132_(type,
                        WaterDragonTileEntities.REAPER_DRAGONFORGE_INPUT.get(),
                        (lvl, pos, st, te) -> TileEntityReaperDragonforgeInput.tick(lvl, pos, st, te));
    }
}
