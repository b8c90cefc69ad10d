// Stand-in for Minecraft's SoundInstance: only the members calbero calls or overrides.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public interface SoundInstance {
    SoundEvent getSound();
}
