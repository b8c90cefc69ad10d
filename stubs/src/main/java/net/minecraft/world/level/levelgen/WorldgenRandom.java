// Stand-in for Minecraft's WorldgenRandom: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen;

public class WorldgenRandom {
}
