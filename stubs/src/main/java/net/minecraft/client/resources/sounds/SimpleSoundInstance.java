// Stand-in for Minecraft's SimpleSoundInstance: only the members calbero calls or overrides.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent sound;
    public final boolean music;

    public SimpleSoundInstance(SoundEvent sound, boolean music) {
        this.sound = sound;
        this.music = music;
    }

    public static SimpleSoundInstance m_119745_(SoundEvent sound) {
        return new SimpleSoundInstance(sound, true);
    }

    @Override
    public SoundEvent getSound() {
        return sound;
    }
}
