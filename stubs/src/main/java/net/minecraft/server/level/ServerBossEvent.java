// Stand-in for Minecraft's ServerBossEvent: only the members calbero calls or overrides.
package net.minecraft.server.level;

public class ServerBossEvent {
}
