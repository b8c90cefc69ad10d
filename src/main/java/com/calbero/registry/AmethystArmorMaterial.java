/*
 * Describes an armour material with one constant, AMETHYST, giving protection per armour type,
 * enchantability, toughness, knockback resistance, equip sound, repair ingredient and texture
 * name. Durability is fixed rather than derived from the constructor's multiplier. Protection is
 * looked up by turning the armour type into its equipment slot and using that slot's index into
 * the protection array.
 */
package com.calbero.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public enum AmethystArmorMaterial implements ArmorMaterial {
    /**
     * Arguments in order: name, durability multiplier, four protection values, enchantability 25,
     * toughness 0 and knockback resistance 0.
     */
    AMETHYST("amethyst", 2, new int[]{1, 2, 3, 1}, 25, 0.0f, 0.0f);

    private static final int[] SLOT_HEALTH = new int[]{13, 15, 16, 11};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    AmethystArmorMaterial(String name, int durabilityMultiplier,
            int[] slotProtections, int enchantmentValue,
            float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Every armour type gets 512 durability, whatever the type argument is.
        return 512;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // The type is mapped to its equipment slot, and the slot's index selects the entry; with
        // {1, 3, 2, 1}, an index of 1 returns 3 and an index of 2 returns 2. An index outside 0–3
        // would throw.
        return this.slotProtections[type.m_266308_().m_20749_()];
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
        // The repair ingredient is a single vanilla item, built new on each call.
        return Ingredient.m_43929_(new ItemLike[]{Items.f_151049_});
    }

    @Override
    public String m_6082_() {
        // The namespace prefix makes the material name resolve under "calbero", giving
        // "calbero:amethyst" for this constant.
        return "calbero:" + this.name;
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
