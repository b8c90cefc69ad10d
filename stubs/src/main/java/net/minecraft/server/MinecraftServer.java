// Stand-in for Minecraft's MinecraftServer: only the members calbero calls or overrides.
package net.minecraft.server;

public class MinecraftServer {
}
