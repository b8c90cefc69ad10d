// Stand-in for Minecraft's HitResult: only the members calbero calls or overrides.
package net.minecraft.world.phys;

public class HitResult {
    public static class Type {
    }
}
