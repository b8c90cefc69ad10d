// Stand-in for Minecraft's SoundManager: only the members calbero calls or overrides.
package net.minecraft.client.sounds;

public class SoundManager {
}
