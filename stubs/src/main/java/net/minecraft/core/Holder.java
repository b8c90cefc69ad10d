// Stand-in for Minecraft's Holder: only the members calbero calls or overrides.
package net.minecraft.core;

public class Holder<T> {
    public static class Reference<T> {
    }
}
