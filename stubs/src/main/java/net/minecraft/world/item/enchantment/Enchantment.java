// Stand-in for Minecraft's Enchantment: only the members calbero calls or overrides.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
