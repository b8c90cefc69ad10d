/*
 * Reacts to every hurt event in which a living attacker holds a Spartan reaper weapon of the
 * dragonsteel or dragon-bone material, and splits the response by side. The client spawns a soul
 * burst on the target. The server sets the target on fire, applies the burning-soul effect and
 * plays a sound at it. Both material checks go through the same helper, which consults the Spartan
 * layer only when that mod is loaded.
 */
package com.calbero.event;

import com.calbero.ClientEffects;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.spartan.SpartanCompat;
import com.calbero.spartan.WaterDragonSpartanWeaponry;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class ReaperDragonSteelEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        Entity sourceEntity = source.m_7639_();
        // Only damage whose source resolves to a living entity counts, so environmental damage and
        // non-living sources end the handler here.
        if (!(sourceEntity instanceof LivingEntity attacker)) return;

        ItemStack weapon = attacker.m_21205_();
        if (weapon.m_41619_()) return;

        LivingEntity target = event.getEntity();

        if (isSpartanReaperWeapon(weapon, "reaper_dragonsteel") || isSpartanReaperWeapon(weapon, "reaper_dragon_bone")) {
            ClientEffects.spawnSoulBurst(target);
            if (!target.m_9236_().f_46443_) {
                target.m_20254_(5); // 5 seconds fire
                // A duration of 400 ticks at amplifier 0 is twenty seconds at the first level,
                // four times as long as the fire set just above.
                target.m_7292_(new MobEffectInstance(WaterDragonEffects.BURNING_SOUL.get(), 400, 0));
                target.m_5496_(SoundEvents.f_11874_, 0.6f, 0.8f + target.m_217043_().m_188501_() * 0.4f);
            }
        }
    }

    private static boolean isSpartanReaperWeapon(ItemStack stack, String materialName) {
        return SpartanCompat.isLoaded() && WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(stack, materialName);
    }
}
