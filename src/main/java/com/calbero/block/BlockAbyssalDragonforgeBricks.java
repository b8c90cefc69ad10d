/*
 * A forge brick block that carries a GRILL boolean state and its own
 * TileEntityAbyssalDragonforgeBrick, but passes player use on to a neighbouring forge core. When
 * used, it scans the six adjacent positions through getConnectedForge. If one of them holds an
 * assembled TileEntityAbyssalDragonforge, that core is handed to player.m_5893_, so the brick
 * works as an extra access point to the core.
 */
package com.calbero.block;

import com.calbero.tile.TileEntityAbyssalDragonforge;
import com.calbero.tile.TileEntityAbyssalDragonforgeBrick;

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

public class BlockAbyssalDragonforgeBricks extends BaseEntityBlock {

    public static final BooleanProperty GRILL = BooleanProperty.m_61465_("grill");

    public BlockAbyssalDragonforgeBricks(BlockBehaviour.Properties props) {
        super(props);
        // The default state has GRILL false; the property is added to the state definition in
        // m_7926_ below.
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
        return new TileEntityAbyssalDragonforgeBrick(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // Only a neighbour whose assembled() is true counts, so a bare core next to the brick
        // yields null and the FAIL branch.
        TileEntityAbyssalDragonforge core = getConnectedForge(level, pos);
        if (core != null) {
            // The core goes to m_5893_ only when f_46443_ is false, but SUCCESS is returned on
            // both sides once a core is found.
            if (!level.f_46443_) {
                player.m_5893_(core);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.FAIL;
    }

    // First assembled forge core found on any side of this brick.
    private TileEntityAbyssalDragonforge getConnectedForge(Level level, BlockPos pos) {
        // Direction.values() order decides which core wins if two assembled cores touch this
        // brick, because the first match returns at once.
        for (Direction dir : Direction.values()) {
            BlockEntity adjacent = level.m_7702_(pos.m_121945_(dir));
            if (adjacent instanceof TileEntityAbyssalDragonforge forge && forge.assembled()) {
                return forge;
            }
        }
        return null;
    }
}
