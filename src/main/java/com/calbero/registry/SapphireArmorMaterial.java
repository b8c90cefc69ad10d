/*
 * Supplies armor stats for a sapphire material through its single constant, SAPPHIRE. It shares
 * the ruby material's slot protections and fixed 512 value, but has a lower enchantment value and
 * a knockback resistance of 0.5. Its repair ingredient comes from IafItemRegistry, a class outside
 * this mod's package, which must be on the classpath when this enum loads.
 */
package com.calbero.registry;

import com.github.alexthe666.iceandfire.item.IafItemRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum SapphireArmorMaterial implements ArmorMaterial {

    /**
     * The arguments follow constructor order: name, durabilityMultiplier, slotProtections,
     * enchantmentValue, toughness, knockbackResistance.
     */
    SAPPHIRE("sapphire", 2, new int[]{1, 2, 3, 1}, 15, 0f, 0.5f);

    private static final int[] SLOT_HEALTH = {13, 15, 16, 11};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    SapphireArmorMaterial(String name, int durabilityMultiplier, int[] slotProtections,
                          int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override public int m_266425_(ArmorItem.Type slot) { return 512; }
    @Override public int m_7366_(ArmorItem.Type slot)           { return slotProtections[slot.m_266308_().m_20749_()]; }
    @Override public int m_6646_()                                   { return enchantmentValue; }
    @Override public SoundEvent m_7344_()                      { return SoundEvents.f_11677_; }
    /**
     * get() runs on each call rather than being cached, so the gem must already be registered
     * whenever the repair ingredient is asked for, or RegistryObject.get() throws.
     */
    @Override public Ingredient m_6230_()               { return Ingredient.m_43929_(IafItemRegistry.SAPPHIRE_GEM.get()); }
    @Override public String m_6082_()                                { return "calbero:" + name; }
    @Override public float m_6651_()                        { return toughness; }
    @Override public float m_6649_()             { return knockbackResistance; }
}
