// Stand-in for Minecraft's ArmorItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class ArmorItem {
    public static class Type {
    }
}
