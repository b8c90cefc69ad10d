// Stand-in for Minecraft's LevelAccessor: only the members calbero calls or overrides.
package net.minecraft.world.level;

public class LevelAccessor {
}
