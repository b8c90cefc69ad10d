// Stand-in for Minecraft's ClientLevel: only the members calbero calls or overrides.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
