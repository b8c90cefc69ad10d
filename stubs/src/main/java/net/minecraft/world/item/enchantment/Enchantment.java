// Stand-in for Minecraft's Enchantment: only the members calbero calls or overrides.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    private final EnchantmentCategory category;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        // Rarity and slots are dropped here; Minecraft's Enchantment keeps both.
        this.category = category;
    }

    public int m_6586_() {
        return 1;
    }

    public int m_6183_(int level) {
        return 1 + level * 10;
    }

    public int m_6175_(int level) {
        return m_6183_(level) + 5;
    }

    // Forge extension
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return category.m_7454_(stack.m_41720_());
    }

    public enum Rarity {
        COMMON, UNCOMMON, RARE, VERY_RARE
    }
}
