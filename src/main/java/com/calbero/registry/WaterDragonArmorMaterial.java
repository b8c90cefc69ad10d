/*
 * Defines two armour materials as enum constants whose per-slot durability comes from a shared
 * health table scaled by each constant's multiplier, while defense and toughness come from
 * constructor values except for DRAGONSTEEL, whose constant body sends both to
 * DragonsteelArmorStats instead.
 */
package com.calbero.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Armour materials for the new dragon families. {@link #DRAGONSTEEL} takes its
 * defense and toughness from {@link DragonsteelArmorStats}.
 */
public enum WaterDragonArmorMaterial implements ArmorMaterial {

    WATER_DRAGON("water_dragon", 2,  new int[]{5, 7, 9, 5}, 15, 2.0f, 0.0f),
    DRAGONSTEEL ("dragonsteel",  40, new int[]{6, 9, 12, 7},  30, 6.0f, 0.0f) {
        @Override
        public int m_7366_(ArmorItem.Type type) {
            // Only defense and toughness are taken from DragonsteelArmorStats; durability,
            // enchantment value, repair ingredient, name and knockback resistance still read this
            // constant's own fields through the shared methods below.
            return DragonsteelArmorStats.defenseFor(type);
        }

        @Override
        public float m_6651_() {
            return DragonsteelArmorStats.toughness();
        }
    };

    /**
     * Indexed by the same slot index as slotProtections; the durability method multiplies the
     * entry by durabilityMultiplier and by 25.
     */
    private static final int[] SLOT_HEALTH = {13, 15, 16, 11};  // boots, legs, chest, head

    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    WaterDragonArmorMaterial(String name, int durabilityMultiplier, int[] slotProtections,
                             int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Worked example: index 0 with WATER_DRAGON gives 13 * 2 * 25 = 650, and with DRAGONSTEEL
        // gives 13 * 40 * 25 = 13000; an index outside 0..3 would throw.
        return SLOT_HEALTH[type.m_266308_().m_20749_()] * durabilityMultiplier * 25;
    }

    /** Default defense — overridden for {@link #DRAGONSTEEL}. */
    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Each constant's array must hold four entries in the same order as SLOT_HEALTH, since
        // both are read with the same index.
        return slotProtections[type.m_266308_().m_20749_()];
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
        return Ingredient.f_43901_;
    }

    @Override
    public String m_6082_() {
        // Prefixes the mod namespace to the constant's name, so WATER_DRAGON yields
        // "calbero:water_dragon".
        return "calbero:" + name;
    }

    /** Default toughness — overridden for {@link #DRAGONSTEEL}. */
    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
