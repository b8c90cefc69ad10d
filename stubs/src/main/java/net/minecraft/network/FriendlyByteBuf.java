// Stand-in for Minecraft's FriendlyByteBuf: only the members calbero calls or overrides.
package net.minecraft.network;

public class FriendlyByteBuf {
}
