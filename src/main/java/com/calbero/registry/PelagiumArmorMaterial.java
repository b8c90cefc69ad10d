/*
 * Defines the PELAGIUM armor material through ArmorMaterial. Each slot type maps to an index from
 * 0 to 3. For the int-returning slot method, that index reads a base value from SLOT_HEALTH, which
 * is reduced by DURABILITY_FACTOR; for the other, it reads the constant's slotProtections array.
 * Everything else is a stored field or a constant.
 */
package com.calbero.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum PelagiumArmorMaterial implements ArmorMaterial {
    /**
     * The arguments follow the constructor order: name, multiplier, four per-slot values,
     * enchantment value, toughness and knockback resistance.
     */
    PELAGIUM("pelagium", 1, new int[] { 2, 4, 5, 2 }, 10, 0.0F, 0.0F);

    private static final int[] SLOT_HEALTH = new int[] { 13, 15, 16, 11 };
    /**
     * This factor gives lower results than the HERO constant's 0.55 for the same slot.
     */
    private static final float DURABILITY_FACTOR = 0.42F;

    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    PelagiumArmorMaterial(String name, int durabilityMultiplier, int[] slotProtections, int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The int product is computed first and only then multiplied as a float: index 3 gives 11
        // * 1 * 25 = 275, times 0.42 is about 115.5, and the cast drops the fraction, returning
        // 115.
        return (int) (SLOT_HEALTH[type.m_266308_().m_20749_()] * durabilityMultiplier * 25 * DURABILITY_FACTOR);
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // PELAGIUM at index 1 returns 5; an index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return slotProtections[type.m_266308_().m_20749_()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11677_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(WaterDragonItems.PELAGIUM_INGOT.get());
    }

    @Override
    public String m_6082_() {
        return "calbero:" + name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
