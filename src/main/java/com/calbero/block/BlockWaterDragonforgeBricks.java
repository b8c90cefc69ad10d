/*
 * Brick block for the water forge structure, with a GRILL boolean state that defaults to false and
 * a dedicated brick block entity. When a player uses a brick, it looks at the six adjacent
 * positions for a water core forge entity whose assembled() is true and opens that core's menu;
 * without such a neighbour the use returns FAIL, so a loose brick does nothing.
 */
package com.calbero.block;

import com.calbero.tile.TileEntityWaterDragonforge;
import com.calbero.tile.TileEntityWaterDragonforgeBrick;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class BlockWaterDragonforgeBricks extends BaseEntityBlock {

    public static final BooleanProperty GRILL = BooleanProperty.m_61465_("grill");

    public BlockWaterDragonforgeBricks(BlockBehaviour.Properties props) {
        super(props);
        // Setting GRILL in the default state relies on m_7926_ having registered the property.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(GRILL, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(GRILL);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TileEntityWaterDragonforgeBrick(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // Delegate to the connected core forge
        TileEntityWaterDragonforge forge = this.getConnectedForge(level, pos);
        if (forge != null) {
            // Opening happens only while f_46443_ is false, but both sides return SUCCESS so the
            // hand interaction is treated as consumed.
            if (!level.f_46443_) {
                player.m_5893_(forge);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.FAIL;
    }

    // Walk in all 6 directions to find the core forge
    private TileEntityWaterDragonforge getConnectedForge(Level level, BlockPos posIn) {
        // The loop stops at the first assembled core in Direction.values() order; adjacent cores
        // that are not assembled are ignored, and null comes back if none qualifies.
        for (Direction dir : Direction.values()) {
            if (level.m_7702_(posIn.m_121945_(dir)) instanceof TileEntityWaterDragonforge forge
                    && forge.assembled()) {
                return forge;
            }
        }
        return null;
    }
}
