// Stand-in for Minecraft's ChatFormatting: only the members calbero calls or overrides.
package net.minecraft;

public class ChatFormatting {
}
