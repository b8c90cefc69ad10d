// Stand-in for Minecraft's Packet: only the members calbero calls or overrides.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
