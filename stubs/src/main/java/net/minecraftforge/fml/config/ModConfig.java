// Stand-in for Forge's ModConfig: only the members calbero calls or overrides.
package net.minecraftforge.fml.config;

public class ModConfig {
    public static class Type {
    }
}
