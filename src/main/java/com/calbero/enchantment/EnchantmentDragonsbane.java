/*
 * Defines a rare enchantment for main-hand weapons with four levels. It also allows application at
 * the enchanting table to swords, axes, tridents and the DREAD_QUEEN_STAFF item. DAMAGE_PER_LEVEL
 * is only exposed as a constant; nothing in this class applies bonus damage.
 */
package com.calbero.enchantment;

import com.github.alexthe666.iceandfire.item.IafItemRegistry;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Dragonsbane - main-hand weapon enchantment against dragons.
 * Can be applied at the enchanting table to swords, axes, tridents and the Dread Queen staff.
 */
public class EnchantmentDragonsbane extends Enchantment {

    public static final int MAX_LEVEL = 4;

    /** Bonus damage per enchantment level. */
    public static final float DAMAGE_PER_LEVEL = 0.1F;

    public EnchantmentDragonsbane() {
        super(Rarity.RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        return MAX_LEVEL;
    }

    @Override
    public int m_6183_(int level) {
        // The minimum enchanting cost starts at 5 and rises by 8 per level, so level 1 costs 5 and
        // level 4 costs 5 + 3 × 8 = 29.
        return 5 + (level - 1) * 8;
    }

    @Override
    public int m_6175_(int level) {
        // The maximum is always 20 above the minimum, so level 4 accepts costs from 29 through 49.
        return m_6183_(level) + 20;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // The weapons are matched by item class, so subclasses of sword, axe and trident qualify
        // too. The staff is matched against its one registered item.
        return stack.m_41720_() instanceof SwordItem
                || stack.m_41720_() instanceof AxeItem
                || stack.m_41720_() instanceof TridentItem
                || stack.m_150930_(IafItemRegistry.DREAD_QUEEN_STAFF.get());
    }
}
