// Stand-in for Minecraft's Advancement: only the members calbero calls or overrides.
package net.minecraft.advancements;

public class Advancement {
}
