/*
 * Defines one armor material, DREADMETAL, whose per-slot values come from two four-entry tables
 * indexed by the same slot index derived from ArmorItem.Type. Durability is the SLOT_HEALTH entry
 * times a multiplier of 18. Protection comes from the constructor's array, and the repair
 * ingredient is looked up from WaterDragonItems on each call.
 */
package com.calbero.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum DreadmetalArmorMaterial implements ArmorMaterial {

    DREADMETAL("dreadmetal", 18, new int[]{3, 6, 8, 3}, 10, 0F, 0F);

    private static final int[] SLOT_HEALTH = new int[]{13, 15, 16, 11};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    private DreadmetalArmorMaterial(String name, int durabilityMultiplier, int[] slotProtections, int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // For index 1, 15 × 18 = 270; the index must fall in 0 to 3 for both tables.
        return SLOT_HEALTH[type.m_266308_().m_20749_()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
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
        // Calls get() each time, so this must not run before the item registry has filled
        // DREADMETAL_INGOT.
        return Ingredient.m_43929_(WaterDragonItems.DREADMETAL_INGOT.get());
    }

    @Override
    public String m_6082_() {
        // Prefixing the namespace yields calbero:dreadmetal.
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
