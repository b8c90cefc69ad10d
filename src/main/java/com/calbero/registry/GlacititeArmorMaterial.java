/*
 * Defines the single GLACITITE armor material through the ArmorMaterial interface. Slot-dependent
 * methods turn the slot type into an index from 0 to 3 and read a four-entry table. The other
 * methods return constructor fields or fixed constants.
 */
package com.calbero.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum GlacititeArmorMaterial implements ArmorMaterial {
    GLACITITE("glacitite", 35, 25, 0.1F);

    /**
     * These are base per-slot values. They are scaled by durabilityMultiplier and 25, and the
     * index must stay within 0 to 3 or the lookup throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] SLOT_HEALTH = new int[] { 13, 15, 16, 11 };

    private final String name;
    private final int durabilityMultiplier;
    private final int enchantmentValue;
    private final float knockbackResistance;

    GlacititeArmorMaterial(String name, int durabilityMultiplier, int enchantmentValue, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.enchantmentValue = enchantmentValue;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The arithmetic is all int, so there is no rounding: index 3 gives 11 * 35 * 25 = 9625.
        return SLOT_HEALTH[type.m_266308_().m_20749_()] * durabilityMultiplier * 25;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // The table is built on every call rather than passed to the constructor, so these values
        // apply to any constant; index 1 returns 7.
        int[] protections = new int[] { 4, 7, 8, 4 };
        return protections[type.m_266308_().m_20749_()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(WaterDragonItems.GLACITITE_INGOT.get());
    }

    @Override
    public String m_6082_() {
        // The name is prefixed with the mod namespace, so GLACITITE yields calbero:glacitite.
        return "calbero:" + name;
    }

    @Override
    public float m_6651_() {
        return 2.5F; // toughness
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
