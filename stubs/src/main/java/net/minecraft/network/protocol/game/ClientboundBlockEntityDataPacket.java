// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: only the members calbero calls or overrides.
package net.minecraft.network.protocol.game;

public class ClientboundBlockEntityDataPacket {
}
