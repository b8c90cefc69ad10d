// Stand-in for Minecraft's BlockHitResult: only the members calbero calls or overrides.
package net.minecraft.world.phys;

public class BlockHitResult {
}
