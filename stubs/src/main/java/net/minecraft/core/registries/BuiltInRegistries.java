// Stand-in for Minecraft's BuiltInRegistries: only the members calbero calls or overrides.
package net.minecraft.core.registries;

public class BuiltInRegistries {
}
