/*
 * Supplies armor stats for a single ruby material through one enum constant, answering each
 * ArmorMaterial query from fields set in the constructor. RUBY is the only value, so all ruby
 * armor shares these numbers. The repair ingredient is looked up through WaterDragonItems.RUBY
 * only when m_6230_ is called, so the ruby item must be registered by then.
 */
package com.calbero.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum RubyArmorMaterial implements ArmorMaterial {

    RUBY("ruby", 2, new int[]{1, 2, 3, 1}, 25, 0f, 0f);

    private static final int[] SLOT_HEALTH = {13, 15, 16, 11};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    RubyArmorMaterial(String name, int durabilityMultiplier, int[] slotProtections,
                            int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    /**
     * Returns 512 for every slot, ignoring both the Type and the stored fields.
     */
    @Override public int m_266425_(ArmorItem.Type slot) { return 512; }
    /**
     * slotProtections has four entries, so slot.m_266308_().m_20749_() must yield 0 to 3 or the
     * lookup throws ArrayIndexOutOfBoundsException; index 1, for example, returns 3.
     */
    @Override public int m_7366_(ArmorItem.Type slot)           { return slotProtections[slot.m_266308_().m_20749_()]; }
    @Override public int m_6646_()                                   { return enchantmentValue; }
    @Override public SoundEvent m_7344_()                      { return SoundEvents.f_11677_; }
    @Override public Ingredient m_6230_()               { return Ingredient.m_43929_(WaterDragonItems.RUBY.get()); }
    @Override public String m_6082_()                                { return "calbero:" + name; }
    @Override public float m_6651_()                        { return toughness; }
    @Override public float m_6649_()             { return knockbackResistance; }
}
