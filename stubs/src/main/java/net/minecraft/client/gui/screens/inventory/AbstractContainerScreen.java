// Stand-in for Minecraft's AbstractContainerScreen: only the members calbero calls or overrides.
package net.minecraft.client.gui.screens.inventory;

public class AbstractContainerScreen<T> {
}
