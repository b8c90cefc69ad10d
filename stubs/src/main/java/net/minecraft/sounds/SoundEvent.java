// Stand-in for Minecraft's SoundEvent: only the members calbero calls or overrides.
package net.minecraft.sounds;

public class SoundEvent {
}
