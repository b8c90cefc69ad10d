// Stand-in for Minecraft's EnchantmentCategory: only the members calbero calls or overrides.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
    WEAPON {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof SwordItem;
        }
    },
    BREAKABLE {
        @Override
        public boolean m_7454_(Item item) {
            return item.m_41465_();
        }
    };

    public abstract boolean m_7454_(Item item);
}
