// Stand-in for Minecraft's SimpleSoundInstance: only the members calbero calls or overrides.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent sound;

    public SimpleSoundInstance(SoundEvent sound) {
        this.sound = sound;
    }

    public static SimpleSoundInstance m_119745_(SoundEvent sound) {
        return new SimpleSoundInstance(sound);
    }

    @Override
    public SoundEvent getSound() {
        return sound;
    }
}
