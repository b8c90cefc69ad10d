// Stand-in for Minecraft's MusicManager: only the members calbero calls or overrides.
package net.minecraft.client.sounds;

public class MusicManager {
}
