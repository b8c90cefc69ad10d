// Stand-in for Minecraft's LevelReader: only the members calbero calls or overrides.
package net.minecraft.world.level;

public class LevelReader {
}
