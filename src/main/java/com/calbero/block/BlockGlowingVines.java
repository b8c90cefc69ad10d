/*
 * Adds no behaviour of its own; everything is inherited from VineBlock and set by the Properties
 * argument.
 */
package com.calbero.block;

import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Glowing vine — a plain {@link VineBlock}; its look and light come from the
 * properties it is constructed with.
 */
public class BlockGlowingVines extends VineBlock {

    public BlockGlowingVines(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
