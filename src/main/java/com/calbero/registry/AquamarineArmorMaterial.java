/*
 * Gives the aquamarine armour material the same shape and numbers as the amethyst one: fixed
 * durability, per-slot protection read from an array by slot index, enchantability 25 and zero
 * toughness and knockback resistance. It differs only in its name and its repair ingredient, which
 * is the mod's aquamarine crystal item, looked up through its registry handle.
 */
package com.calbero.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public enum AquamarineArmorMaterial implements ArmorMaterial{
    AQUAMARINE("aquamarine",2,new int[]{1,2,3,1},25,0.0F,0.0F);

    private static final int[] SLOT_HEALTH=new int[]{13,15,16,11};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    AquamarineArmorMaterial(String name,int durabilityMultiplier,int[] slotProtections,int enchantmentValue,float toughness,float knockbackResistance){
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections=slotProtections;
        this.enchantmentValue=enchantmentValue;
        this.toughness=toughness;
        this.knockbackResistance=knockbackResistance;
    }
    @Override
    public int m_266425_(ArmorItem.Type type){
        // Fixed 512 durability for every piece; the stored multiplier does not affect it.
        return 512;
    }
    @Override
    public int m_7366_(ArmorItem.Type type){
        // Same lookup as the amethyst material: the slot index chosen by the armour type picks one
        // of {1, 3, 2, 1}.
        return this.slotProtections[type.m_266308_().m_20749_()];

    }
    @Override
    public int m_6646_(){
        return this.enchantmentValue;
    }
    @Override
    public SoundEvent m_7344_(){
        return SoundEvents.f_11677_;
    }
    @Override
    public Ingredient m_6230_(){
        // The crystal's handle is resolved on every call, so this works only after the items are
        // registered; calling it earlier fails on get().
        return Ingredient.m_43929_(new ItemLike[]{WaterDragonItems.AQUAMARINE_CRYSTAL.get()});
    }
    @Override
    public String m_6082_(){
        // Produces "calbero:aquamarine", so the armour's textures are looked up under the mod
        // namespace.
        return "calbero:"+this.name;
    }
    @Override
    public float m_6651_(){
        return this.toughness;
    }
    @Override
    public float m_6649_(){
        return this.knockbackResistance;
    }
}
