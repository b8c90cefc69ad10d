// Stand-in for Minecraft's Vec3: only the members calbero calls or overrides.
package net.minecraft.world.phys;

public class Vec3 {
}
