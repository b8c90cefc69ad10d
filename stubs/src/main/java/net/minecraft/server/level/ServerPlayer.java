// Stand-in for Minecraft's ServerPlayer: only the members calbero calls or overrides.
package net.minecraft.server.level;

public class ServerPlayer {
}
