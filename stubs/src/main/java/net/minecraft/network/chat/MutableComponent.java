// Stand-in for Minecraft's MutableComponent: only the members calbero calls or overrides.
package net.minecraft.network.chat;

public class MutableComponent {
}
