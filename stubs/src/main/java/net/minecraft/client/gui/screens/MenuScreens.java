// Stand-in for Minecraft's MenuScreens: only the members calbero calls or overrides.
package net.minecraft.client.gui.screens;

public class MenuScreens {
}
