// Stand-in for Minecraft's EntityHitResult: only the members calbero calls or overrides.
package net.minecraft.world.phys;

public class EntityHitResult {
}
