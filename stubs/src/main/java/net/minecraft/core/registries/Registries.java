// Stand-in for Minecraft's Registries: only the members calbero calls or overrides.
package net.minecraft.core.registries;

public class Registries {
}
