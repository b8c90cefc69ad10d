/*
 * Leaves of the chorus tree. They decay and drop like any leaves; the chorus tree's glowing vine
 * decorator hangs vines below them, and the client draws them on the cutout-mipped layer.
 */
package com.calbero.block;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlockChorusLeaves extends LeavesBlock {

    public BlockChorusLeaves(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
