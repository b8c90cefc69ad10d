// Stand-in for Minecraft's EnchantmentCategory: only the members calbero calls or overrides.
package net.minecraft.world.item.enchantment;

public class EnchantmentCategory {
}
