/*
 * Supplies the two Abyssal armor materials with their durability, defense, enchantability,
 * toughness, knockback resistance, repair item and equip sound. Per-piece values come from
 * indexing four-entry arrays with one index taken from the armor type. The dragonsteel constant
 * passes its defense and toughness questions on to DragonsteelArmorStats.
 */
package com.calbero.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public enum AbyssalArmorMaterial implements ArmorMaterial {
    ABYSSAL_SCALE("abyssal_scale", 35, new int[]{5, 7, 9, 5}, 25, 2.0F, 0.0F),
    /**
     * Its overrides ask DragonsteelArmorStats for defense by type and for toughness, so these
     * follow that class rather than the array and 6.0F given here. Durability, enchantability and
     * knockback resistance still come from the constructor values.
     */
    ABYSSAL_DRAGONSTEEL("abyssal_dragonsteel", 40, new int[]{6, 9, 12, 7}, 30, 6.0F, 0.0F) {
        @Override
        public int m_7366_(ArmorItem.Type type) {
            return DragonsteelArmorStats.defenseFor(type);
        }

        @Override
        public float m_6651_() {
            return DragonsteelArmorStats.toughness();
        }
    };

    /**
     * Base durability for each piece, indexed the same way as slotProtections, so both arrays need
     * four entries.
     */
    private static final int[] SLOT_HEALTH = new int[]{13, 15, 16, 11};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    AbyssalArmorMaterial(
            String name,
            int durabilityMultiplier,
            int[] slotProtections,
            int enchantmentValue,
            float toughness,
            float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // For example, ABYSSAL_SCALE at index 0 gives 13 * 35 * 25 = 11375, and at index 2 it
        // gives 16 * 35 * 25 = 14000.
        return SLOT_HEALTH[type.m_266308_().m_20749_()] * durabilityMultiplier * 25;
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
        return SoundEvents.f_11679_;
    }

    @Override
    public Ingredient m_6230_() {
        // The item is looked up on every call, so the item registry must already hold
        // UMBRACITE_INGOT when this runs.
        return Ingredient.m_43929_(new ItemLike[]{WaterDragonItems.UMBRACITE_INGOT.get()});
    }

    @Override
    public String m_6082_() {
        // Puts the mod namespace in front of the constant's name, giving for example
        // "calbero:abyssal_scale".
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
