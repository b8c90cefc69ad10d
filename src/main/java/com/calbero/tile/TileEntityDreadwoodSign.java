/*
 * Binds SignBlockEntity behaviour to the DREADWOOD_SIGN entry of WaterDragonTileEntities, both
 * when the block entity is constructed and when m_58903_ is called.
 */
package com.calbero.tile;

import com.calbero.registry.WaterDragonTileEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Dreadwood sign block entity. */
public class TileEntityDreadwoodSign extends SignBlockEntity {

    public TileEntityDreadwoodSign(BlockPos pos, BlockState state) {
        super(WaterDragonTileEntities.DREADWOOD_SIGN.get(), pos, state);
    }

    /**
     * This override and the constructor both read the one DREADWOOD_SIGN entry, so retargeting the
     * type means changing both places.
     */
    @Override
    public BlockEntityType<?> m_58903_() {
        return WaterDragonTileEntities.DREADWOOD_SIGN.get();
    }
}
