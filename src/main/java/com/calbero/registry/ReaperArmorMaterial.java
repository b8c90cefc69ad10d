/*
 * Defines the REAPER_SCALE armor material through ArmorMaterial. The slot type becomes an index
 * from 0 to 3, which reads the shared SLOT_HEALTH table, scaled by durabilityMultiplier and 25, or
 * the constant's slotProtections. Repair accepts any of four scale items, and the other methods
 * return stored fields.
 */
package com.calbero.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum ReaperArmorMaterial implements ArmorMaterial {
    /**
     * The arguments are the name, multiplier 35, four per-slot values, enchantment value 25,
     * toughness 2.0 and knockback resistance 0.
     */
    REAPER_SCALE("reaper_scale", 35, new int[] { 5, 7, 9, 5 }, 25, 2.0F, 0.0F);

    /**
     * These are base values shared by every slot lookup, with index 0 to 3 coming from the slot
     * type.
     */
    private static final int[] SLOT_HEALTH = new int[] { 13, 15, 16, 11 };

    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    ReaperArmorMaterial(String name, int durabilityMultiplier, int[] slotProtections, int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The whole product is int with no scaling factor: index 1 gives 15 * 35 * 25 = 13125 and
        // index 3 gives 9625.
        return SLOT_HEALTH[type.m_266308_().m_20749_()] * durabilityMultiplier * 25;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // For REAPER_SCALE, index 2 returns 9 and index 0 returns 5.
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
        // Any one of the four scale variants matches this ingredient, so repairing does not
        // require a specific color.
        return Ingredient.m_43929_(
                ReaperDragonItems.REAPER_SCALE_ASH.get(),
                ReaperDragonItems.REAPER_SCALE_BLOOD.get(),
                ReaperDragonItems.REAPER_SCALE_SOUL.get(),
                ReaperDragonItems.REAPER_SCALE_VIRIDIAN.get()
        );
    }

    @Override
    public String m_6082_() {
        // The result is namespaced, for example calbero:reaper_scale.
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
