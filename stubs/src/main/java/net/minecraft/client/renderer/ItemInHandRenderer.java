// Stand-in for Minecraft's ItemInHandRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
