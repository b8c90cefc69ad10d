// Stand-in for Minecraft's Registry: only the members calbero calls or overrides.
package net.minecraft.core;

public class Registry<T> {
}
