// Stand-in for Minecraft's Climate: only the members calbero calls or overrides.
package net.minecraft.world.level.biome;

public class Climate {
    public static class Sampler {
    }
}
