/*
 * Adds an on-hit effect and a tooltip line to Spartan weaponry weapons of the abyssal dragonsteel
 * or abyssal dragon bone material. When such a weapon hurts an entity, the client draws a void
 * burst and the server applies Corrupted Heart and plays a sound. Both handlers share one material
 * check, which answers false while the compat reports itself not loaded.
 */
package com.calbero.event;

import com.calbero.ClientEffects;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.spartan.SpartanCompat;
import com.calbero.spartan.WaterDragonSpartanWeaponry;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class AbyssalDragonSteelEvents {
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        if (!(source.m_7639_() instanceof LivingEntity attacker)) {
            return;
        }

        ItemStack weapon = attacker.m_21205_();
        if (weapon.m_41619_()) {
            return;
        }

        LivingEntity target = event.getEntity();
        if (!isSpartanAbyssalWeapon(weapon)) {
            return;
        }
        // The burst goes to the clients that see the target, and only the server applies the
        // effect and the sound.
        ClientEffects.spawnVoidBurst(target);
        if (!target.m_9236_().f_46443_) {
            // 400 ticks is 20 seconds at the normal 20 ticks per second, and amplifier 0 is the
            // first level.
            target.m_7292_(new MobEffectInstance(WaterDragonEffects.CORRUPTED_HEART.get(), 400, 0));
            // Pitch is randomized between 0.8 and 1.2 on each hit.
            target.m_5496_(SoundEvents.f_11874_, 0.6f, 0.8f + target.m_217043_().m_188501_() * 0.4f);
        }
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!isSpartanAbyssalWeapon(stack)) {
            return;
        }
        // Index 1 puts the line directly beneath the first tooltip line.
        event.getToolTip().add(1, Component.m_237113_("Corrupts the souls of your enemies").m_130940_(ChatFormatting.LIGHT_PURPLE));
    }

    private static boolean isSpartanAbyssalWeapon(ItemStack stack) {
        // Checked first so the weaponry material lookup is never consulted while the compat is
        // absent.
        if (!SpartanCompat.isLoaded()) {
            return false;
        }
        return WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(stack, "abyssal_dragonsteel")
            || WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(stack, "abyssal_dragon_bone");
    }
}
