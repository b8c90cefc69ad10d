// Stand-in for Minecraft's Direction: only the members calbero calls or overrides.
package net.minecraft.core;

public class Direction {
    public static class Axis {
    }
    public static class Plane {
    }
}
