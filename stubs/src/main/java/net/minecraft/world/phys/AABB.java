// Stand-in for Minecraft's AABB: only the members calbero calls or overrides.
package net.minecraft.world.phys;

public class AABB {
}
