/*
 * Binds SignBlockEntity behaviour to the CHORUS_SIGN entry of WaterDragonTileEntities, both when
 * the block entity is constructed and when m_58903_ is called.
 */
package com.calbero.tile;

import com.calbero.registry.WaterDragonTileEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Chorus Fruit sign block entity. */
public class TileEntityChorusSign extends SignBlockEntity {

    public TileEntityChorusSign(BlockPos pos, BlockState state) {
        super(WaterDragonTileEntities.CHORUS_SIGN.get(), pos, state);
    }

    /**
     * This override and the constructor both read the one CHORUS_SIGN entry, so retargeting the
     * type means changing both places.
     */
    @Override
    public BlockEntityType<?> m_58903_() {
        return WaterDragonTileEntities.CHORUS_SIGN.get();
    }
}
