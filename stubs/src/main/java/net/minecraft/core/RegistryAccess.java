// Stand-in for Minecraft's RegistryAccess: only the members calbero calls or overrides.
package net.minecraft.core;

public class RegistryAccess {
}
