// Stand-in for Minecraft's SignItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class SignItem {
}
