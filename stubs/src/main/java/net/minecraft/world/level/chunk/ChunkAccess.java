// Stand-in for Minecraft's ChunkAccess: only the members calbero calls or overrides.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;

// One chunk's view of its level's blocks.
public class ChunkAccess {
    private final BlockGetter level;

    public ChunkAccess(ChunkPos pos, BlockGetter level) {
        this.level = level;
    }

    public BlockState m_8055_(BlockPos at) {
        return level.m_8055_(at);
    }
}
