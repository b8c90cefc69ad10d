// Stand-in for Minecraft's WorldgenRandom: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

// The random of one structure attempt or one feature's decoration of a chunk, seeded from the world seed,
// the chunk and a salt (the structure set's, or the feature's index).
public class WorldgenRandom extends RandomSource.Seeded {
    public WorldgenRandom(long worldSeed, int chunkX, int chunkZ, int salt) {
        super(worldSeed + chunkX * 341873128712L + chunkZ * 132897987541L + salt);
    }
}
