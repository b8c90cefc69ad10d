// Stand-in for Minecraft's SoundSource: only the members calbero calls or overrides.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS
}
