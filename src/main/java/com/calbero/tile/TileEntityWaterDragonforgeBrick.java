/*
 * Lets a forge brick pass item-handler requests on to an adjacent forge core, so automation
 * attached to a brick reaches the core's slots.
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

public class TileEntityWaterDragonforgeBrick extends BlockEntity {

    public TileEntityWaterDragonforgeBrick(BlockPos pos, BlockState state) {
        super(WaterDragonTileEntities.WATER_DRAGONFORGE_BRICK.get(), pos, state);
    }


    @Nullable
    private com.calbero.tile.TileEntityWaterDragonforge getConnectedCore() {
        if (f_58857_ == null) return null;
        
        // All six neighbours are searched in Direction.values() order and the first core found
        // wins; nothing is cached, so every request searches again.
        for (Direction dir : Direction.values()) {
            BlockEntity be = f_58857_.m_7702_(f_58858_.m_121945_(dir));
            if (be instanceof com.calbero.tile.TileEntityWaterDragonforge core) {
                return core;
            }
        }
        return null;
    }
    
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            com.calbero.tile.TileEntityWaterDragonforge core = getConnectedCore();
            if (core != null) {
                // The side passed in is forwarded unchanged, so the core picks its slot set from
                // the side the brick was asked on.
                return core.getCapability(cap, side);
            }
        }
        return super.getCapability(cap, side);
    }
}
