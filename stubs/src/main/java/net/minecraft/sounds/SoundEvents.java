// Stand-in for Minecraft's SoundEvents: only the members calbero calls or overrides.
package net.minecraft.sounds;

public class SoundEvents {
}
