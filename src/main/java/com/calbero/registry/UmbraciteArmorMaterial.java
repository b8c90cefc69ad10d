/*
 * Supplies armor stats for an umbracite material through one enum constant, with a per-slot
 * protection array and a stored value that m_266425_ returns for every slot. Unlike the ruby and
 * sapphire materials, it keeps that value as a field, 600, rather than a fixed literal. It also
 * gives 4 toughness and uses UMBRACITE_INGOT as its repair ingredient.
 */
package com.calbero.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum UmbraciteArmorMaterial implements ArmorMaterial {

    /**
     * The argument order differs from the other two materials, with the array before durability.
     * Because durability and enchantmentValue are both ints, transposing 600 and 25 would still
     * compile silently.
     */
    UMBRACITE("umbracite", new int[]{5, 7, 9, 6}, 600, 25, 4f, 0f);

    private final String name;
    private final int[] slotProtections;
    private final int durability;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    UmbraciteArmorMaterial(String name, int[] slotProtections, int durability,
                            int enchantmentValue, float toughness, float knockbackResistance) {
        this.name                = name;
        this.slotProtections     = slotProtections;
        this.durability          = durability;
        this.enchantmentValue    = enchantmentValue;
        this.toughness           = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override public int m_266425_(ArmorItem.Type slot) { return durability; }
    @Override public int m_7366_(ArmorItem.Type slot)           { return slotProtections[slot.m_266308_().m_20749_()]; }
    @Override public int m_6646_()                                   { return enchantmentValue; }
    @Override public SoundEvent m_7344_()                      { return SoundEvents.f_11679_; } // netherite equip sound
    @Override public Ingredient m_6230_()               { return Ingredient.m_43929_(WaterDragonItems.UMBRACITE_INGOT.get()); }
    @Override public String m_6082_()                                { return "calbero:" + name; }
    @Override public float m_6651_()                        { return toughness; }
    @Override public float m_6649_()             { return knockbackResistance; }
}
