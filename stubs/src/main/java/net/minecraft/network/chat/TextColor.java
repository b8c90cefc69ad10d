// Stand-in for Minecraft's TextColor: only the members calbero calls or overrides.
package net.minecraft.network.chat;

public class TextColor {
}
