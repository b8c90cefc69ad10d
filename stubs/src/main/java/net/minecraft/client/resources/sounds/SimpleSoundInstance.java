// Stand-in for Minecraft's SimpleSoundInstance: only the members calbero calls or overrides.
package net.minecraft.client.resources.sounds;

public class SimpleSoundInstance {
}
