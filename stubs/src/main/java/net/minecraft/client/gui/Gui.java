// Stand-in for Minecraft's Gui: only the members calbero calls or overrides.
package net.minecraft.client.gui;

public class Gui {
}
