// Stand-in for Minecraft's Vec3i: only the members calbero calls or overrides.
package net.minecraft.core;

public class Vec3i {
}
