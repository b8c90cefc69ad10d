package com.calbero.block;

import com.github.alexthe666.iceandfire.block.BlockCharedPath;
import com.calbero.registry.WaterDragonBlocks;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Charred Dirt Path — when smushed it turns into Charred Dirt.
 */
public class BlockReaperCharredPath extends BlockCharedPath {

    public BlockReaperCharredPath() {
        super(0);
    }

    @Override
    public BlockState getSmushedState(int type) {
        return WaterDragonBlocks.CHARRED_DIRT.get().m_49966_();
    }
}
