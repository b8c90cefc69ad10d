// Stand-in for Minecraft's EnchantmentHelper: only the members calbero calls or overrides.
package net.minecraft.world.item.enchantment;

public class EnchantmentHelper {
}
