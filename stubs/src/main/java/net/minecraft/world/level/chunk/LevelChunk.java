// Stand-in for Minecraft's LevelChunk: only the members calbero calls or overrides.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;

// A chunk of a live level.
public class LevelChunk extends ChunkAccess {
    public LevelChunk(ChunkPos pos, BlockGetter level) {
        super(pos, level);
    }
}
