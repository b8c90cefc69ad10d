// Stand-in for Minecraft's GuiGraphics: only the members calbero calls or overrides.
package net.minecraft.client.gui;

public class GuiGraphics {
}
