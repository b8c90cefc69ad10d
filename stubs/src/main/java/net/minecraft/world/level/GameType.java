// Stand-in for Minecraft's GameType: only the members calbero calls or overrides.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
