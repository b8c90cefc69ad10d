// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
}
