// Stand-in for Minecraft's Mth: only the members calbero calls or overrides.
package net.minecraft.util;

public class Mth {
}
