// Stand-in for Minecraft's WorldGenRegion: the stand-in host generates chunks on the server level itself, so no region is made.
package net.minecraft.server.level;

import net.minecraft.world.level.WorldGenLevel;

public abstract class WorldGenRegion implements WorldGenLevel {
}
