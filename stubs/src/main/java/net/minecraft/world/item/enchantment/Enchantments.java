// Stand-in for Minecraft's Enchantments: only the members calbero calls or overrides.
package net.minecraft.world.item.enchantment;

public class Enchantments {
}
