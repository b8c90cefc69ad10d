/*
 * Defines the HERO armor material through ArmorMaterial. Each slot type becomes an index from 0 to
 * 3. That index reads either SLOT_HEALTH, scaled by durabilityMultiplier, 25 and
 * DURABILITY_FACTOR, or the constant's own slotProtections array. The remaining methods return
 * constructor fields, a fixed sound and a repair ingredient.
 */
package com.calbero.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum HeroArmorMaterial implements ArmorMaterial {
    HERO("hero", 1, new int[] { 3, 6, 7, 3 }, 15, 1.0F, 0.0F);

    private static final int[] SLOT_HEALTH = new int[] { 13, 15, 16, 11 };
    /**
     * This is applied after the int product, which makes the result fractional until the cast
     * truncates it.
     */
    private static final float DURABILITY_FACTOR = 0.55F;

    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    HeroArmorMaterial(String name, int durabilityMultiplier, int[] slotProtections, int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The int product is widened to float, multiplied, then truncated toward zero: index 1
        // gives 15 * 1 * 25 = 375, times 0.55 is 206.25, returned as 206.
        return (int) (SLOT_HEALTH[type.m_266308_().m_20749_()] * durabilityMultiplier * 25 * DURABILITY_FACTOR);
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // The array comes from the constant, so HERO at index 2 returns 7; it needs an entry for
        // every index the slot type can produce.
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
