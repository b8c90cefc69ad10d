// Stand-in for Minecraft's Minecraft: only the members calbero calls or overrides.
package net.minecraft.client;

public class Minecraft {
}
