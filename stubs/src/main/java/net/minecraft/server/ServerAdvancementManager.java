// Stand-in for Minecraft's ServerAdvancementManager: only the members calbero calls or overrides.
package net.minecraft.server;

public class ServerAdvancementManager {
}
