// Stand-in for Minecraft's Entity: only the members calbero calls or overrides.
package net.minecraft.world.entity;

public class Entity {
    public static class RemovalReason {
    }
}
