// Stand-in for Minecraft's MusicManager: only the members calbero calls or overrides.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;

// Holds the current background track; which vanilla track to pick is not modelled, so the host
// may set currentMusic itself.
public class MusicManager {
    private final Minecraft minecraft;
    public SoundInstance currentMusic;

    public MusicManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void tick() {
        if (currentMusic != null && !minecraft.m_91106_().m_120403_(currentMusic)) {
            currentMusic = null;
        }
    }

    public void m_120186_() {
        if (currentMusic != null) {
            minecraft.m_91106_().m_120399_(currentMusic);
            currentMusic = null;
        }
    }
}
