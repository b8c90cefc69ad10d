// Stand-in for Minecraft's ClientGamePacketListener: only the members calbero calls or overrides.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
