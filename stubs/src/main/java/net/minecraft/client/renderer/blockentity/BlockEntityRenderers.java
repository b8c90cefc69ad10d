// Stand-in for Minecraft's BlockEntityRenderers: only the members calbero calls or overrides.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderers {
}
