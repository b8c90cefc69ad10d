// Stand-in for Forge's ForgeRegistries: only the members calbero calls or overrides.
package net.minecraftforge.registries;

public class ForgeRegistries {
}
