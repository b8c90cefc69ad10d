/*
 * Answers item handler capability queries for a brick block by passing them to a neighbouring
 * TileEntityAbyssalDragonforge, so the core's inventory can be reached through any brick.
 * getCapability calls getConnectedCore on every query, and that method rescans the neighbours each
 * time with no caching.
 */
package com.calbero.tile;

import com.calbero.registry.WaterDragonTileEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Lightweight BlockEntity that exists solely to forward item handler
 * capability queries from brick blocks to the Abyssal Dragonforge Core tile.
 */
public class TileEntityAbyssalDragonforgeBrick extends BlockEntity {

    public TileEntityAbyssalDragonforgeBrick(BlockPos pos, BlockState state) {
        super(WaterDragonTileEntities.ABYSSAL_DRAGONFORGE_BRICK.get(), pos, state);
    }

    /**
     * Finds the connected Abyssal Dragonforge Core tile entity.
     */
    @Nullable
    private TileEntityAbyssalDragonforge getConnectedCore() {
        // Returns null before f_58857_ is set. Otherwise it checks the six neighbours in
        // Direction.values() order and the first core found wins, so with two adjacent cores the
        // earlier direction decides.
        if (f_58857_ == null) return null;
        for (Direction dir : Direction.values()) {
            BlockEntity be = f_58857_.m_7702_(this.f_58858_.m_121945_(dir));
            if (be instanceof TileEntityAbyssalDragonforge core) {
                return core;
            }
        }
        return null;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction direction) {
        if (capability == ForgeCapabilities.ITEM_HANDLER) {
            TileEntityAbyssalDragonforge core = getConnectedCore();
            if (core != null) {
                return core.getCapability(capability, direction);
            }
        }
        // Other capabilities, and item handler queries when no core is adjacent, fall through to
        // the BlockEntity default.
        return super.getCapability(capability, direction);
    }
}
