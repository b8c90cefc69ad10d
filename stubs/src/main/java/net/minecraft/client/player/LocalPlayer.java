// Stand-in for Minecraft's LocalPlayer: only the members calbero calls or overrides.
package net.minecraft.client.player;

public class LocalPlayer {
}
