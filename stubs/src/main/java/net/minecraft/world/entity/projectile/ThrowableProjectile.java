// Stand-in for Minecraft's ThrowableProjectile: only the members calbero calls or overrides.
package net.minecraft.world.entity.projectile;

public class ThrowableProjectile {
}
