/*
 * A charred-path variant that passes 0 to the BlockCharedPath constructor, and whose
 * getSmushedState ignores dragonType and always yields VOIDBURNT_DIRT's default state.
 */
package com.calbero.block;

import com.github.alexthe666.iceandfire.block.BlockCharedPath;
import com.calbero.registry.AbyssalBlocks;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Voidburnt Path — a charred path whose smushed state is voidburnt dirt.
 */
public class BlockVoidburntPath extends BlockCharedPath {

    public BlockVoidburntPath() {
        super(0);
    }

    @Override
    public BlockState getSmushedState(int dragonType) {
        return AbyssalBlocks.VOIDBURNT_DIRT.get().m_49966_();
    }
}
