// Stand-in for Minecraft's ServerLevel: only the members calbero calls or overrides.
package net.minecraft.server.level;

public class ServerLevel {
}
