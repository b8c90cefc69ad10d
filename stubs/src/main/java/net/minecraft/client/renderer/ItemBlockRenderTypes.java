// Stand-in for Minecraft's ItemBlockRenderTypes: only the members calbero calls or overrides.
package net.minecraft.client.renderer;

public class ItemBlockRenderTypes {
}
