// Stand-in for Minecraft's BlockEntityRenderDispatcher: only the members calbero calls or overrides.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
