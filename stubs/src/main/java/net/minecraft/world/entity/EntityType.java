// Stand-in for Minecraft's EntityType: only the members calbero calls or overrides.
package net.minecraft.world.entity;

public class EntityType<T> {
    public static class Builder {
    }
}
