// Stand-in for Minecraft's Style: only the members calbero calls or overrides.
package net.minecraft.network.chat;

public class Style {
}
