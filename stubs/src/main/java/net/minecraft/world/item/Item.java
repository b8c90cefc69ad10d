// Stand-in for Minecraft's Item: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class Item {
    public static class Properties {
    }
}
