// Stand-in for Minecraft's ProjectileUtil: only the members calbero calls or overrides.
package net.minecraft.world.entity.projectile;

public class ProjectileUtil {
}
