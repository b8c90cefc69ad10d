// Stand-in for Minecraft's WorldGenLevel: only the members calbero calls or overrides.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
}
