// Stand-in for Forge's PacketDistributor: only the members calbero calls or overrides.
package net.minecraftforge.network;

public class PacketDistributor {
}
