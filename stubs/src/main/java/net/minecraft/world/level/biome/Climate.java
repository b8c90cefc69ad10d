// Stand-in for Minecraft's Climate: only the members calbero calls or overrides.
package net.minecraft.world.level.biome;

public final class Climate {
    private Climate() {
    }

    // The climate noise a biome source may read; the stand-in's sources read none.
    public record Sampler() {
    }
}
