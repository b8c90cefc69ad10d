// Stand-in for Minecraft's GameRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer;

public class GameRenderer {
}
