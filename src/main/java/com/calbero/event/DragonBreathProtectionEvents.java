/*
 * Reduces dragon breath damage for wearers of this mod's scale and dragonsteel armor. For a hurt
 * event whose source matches the fire, ice or lightning dragon damage type in IafDamageRegistry,
 * the four armor slots are checked. Each protective piece subtracts a fixed share from a
 * multiplier that starts at 1, and the hurt amount is then scaled by that multiplier.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.misc.IafDamageRegistry;
import com.calbero.item.AbyssalScaleArmor;
import com.calbero.item.ReaperDragonsteelArmor;
import com.calbero.item.ReaperScaleArmor;
import com.calbero.item.WaterDragonScaleArmor;
import com.calbero.item.WaterDragonSteelArmor;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class DragonBreathProtectionEvents {

    @SubscribeEvent
    public static void onEntityDamage(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        if (!source.m_276093_(IafDamageRegistry.DRAGON_FIRE_TYPE)
                && !source.m_276093_(IafDamageRegistry.DRAGON_ICE_TYPE)
                && !source.m_276093_(IafDamageRegistry.DRAGON_LIGHTNING_TYPE)) return;

        LivingEntity wearer = event.getEntity();
        // Holds the fraction of damage that gets through: it starts at full damage and falls with
        // each protective piece.
        float reduction = 1f;

        // Each protective armor piece reduces dragon breath damage
        if (isProtectiveArmor(wearer.m_6844_(EquipmentSlot.HEAD)))  reduction -= 0.10f;
        if (isProtectiveArmor(wearer.m_6844_(EquipmentSlot.CHEST))) reduction -= 0.30f;
        if (isProtectiveArmor(wearer.m_6844_(EquipmentSlot.LEGS)))  reduction -= 0.20f;
        // A full set leaves 1 - 0.7 = 0.3, so 10 breath damage drops to 3, and a chest piece alone
        // leaves 0.7. Mixed sets still count, because each slot is checked on its own.
        if (isProtectiveArmor(wearer.m_6844_(EquipmentSlot.FEET)))  reduction -= 0.10f;

        event.setAmount(event.getAmount() * reduction);
    }

    /**
     * Matches by item class, so any item built on one of the five armor classes counts whatever
     * its material, and an empty stack fails every check.
     */
    private static boolean isProtectiveArmor(ItemStack stack) {
        Item item = stack.m_41720_();
        return item instanceof WaterDragonScaleArmor
                || item instanceof ReaperScaleArmor
                || item instanceof AbyssalScaleArmor
                || item instanceof WaterDragonSteelArmor
                || item instanceof ReaperDragonsteelArmor;
    }

}
