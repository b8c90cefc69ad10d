// Stand-in for Minecraft's UseAnim: only the members calbero calls or overrides.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, EAT, BLOCK, BOW
}
