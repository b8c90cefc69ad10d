/*
 * Handles two events for umbracite weapons. On a hurt event it rolls the lifesteal chance for the
 * umbracite sword or a Spartan umbracite weapon. On success it heals the attacker on the server,
 * spawns void-flame particles over the target and plays a sound. On tooltips it adds one shared
 * dark-purple description line to Spartan umbracite weapons. The two constants hold the chance and
 * the heal amount.
 */
package com.calbero.event;

import com.calbero.registry.WaterDragonItems;
import com.calbero.registry.WaterDragonParticles;
import com.calbero.spartan.SpartanCompat;
import com.calbero.spartan.WaterDragonSpartanWeaponry;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Lifesteal passive for the Umbracite Sword.
 *
 * Effect chance : 50% per hit.
 * Heal amount   : 0.5 hearts (1 HP).
 *
 * When triggered the attacker heals and the target is struck by a dark flame
 * and an impact sound.
 */
@Mod.EventBusSubscriber(modid = "calbero")
public class UmbraciteWeaponEvents {

    /** Probability [0..1] that lifesteal activates per hit. */
    private static final float LIFESTEAL_CHANCE = 0.50f;
    /** Raw HP healed on proc (1 HP = 0.5 hearts). */
    private static final float LIFESTEAL_AMOUNT = 1.0f;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Hits whose amount is zero or less never heal the attacker.
        if (event.getAmount() <= 0.0f) return;

        var source = event.getSource();
        if (!(source.m_7639_() instanceof LivingEntity attacker)) return;

        LivingEntity target = event.getEntity();
        // Self-inflicted damage is ignored, so an entity cannot heal by hurting itself.
        if (attacker == target) return;

        ItemStack weapon = attacker.m_21205_();
        if (!isUmbraciteWeapon(weapon)) return;

        Level level = attacker.m_9236_();
        // The checks above run on both sides, but the random roll, heal and effects happen only on
        // the server.
        if (level.f_46443_) return; // server-only

        // The hit proceeds only when the random float is below 0.5, so a roll of 0.5 or higher
        // returns and about half of all hits heal.
        if (attacker.m_217043_().m_188501_() >= LIFESTEAL_CHANCE) return;

        // Heal the attacker (clamped to max automatically)
        attacker.m_5634_(LIFESTEAL_AMOUNT);

        // Dark void-flame at the target, server-side (broadcasts automatically)
        if (level instanceof ServerLevel serverLevel) {
            // The cloud is centred halfway up the target through m_20206_ * 0.5, and its spread
            // scales with the target's own m_20205_ and m_20206_, so larger targets get a wider
            // cloud.
            serverLevel.m_8767_(
                    WaterDragonParticles.VOID_FLAME.get(),
                    target.m_20185_(),
                    target.m_20186_() + target.m_20206_() * 0.5,
                    target.m_20189_(),
                    14,
                    target.m_20205_() * 0.6, target.m_20206_() * 0.5, target.m_20205_() * 0.6,
                    0.01);
        }

        // Impact sound
        level.m_6263_(null,
                target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_12404_,
                SoundSource.PLAYERS,
                1.1f, 0.9f + attacker.m_217043_().m_188501_() * 0.3f);
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (isSpartanUmbracite(stack)) {
            // Unlike the ruby and sapphire tooltips, one fixed translation key is shared by every
            // Spartan umbracite weapon.
            event.getToolTip().add(1, Component
                    .m_237115_("item.calbero.umbracite_weapon.desc")
                    .m_130940_(ChatFormatting.DARK_PURPLE));
        }
    }

    /**
     * The base sword is matched by item, and Spartan weapons are matched by material name only
     * when that mod is loaded.
     */
    private static boolean isUmbraciteWeapon(ItemStack stack) {
        return stack.m_150930_(WaterDragonItems.UMBRACITE_SWORD.get())
            || isSpartanUmbracite(stack);
    }

    private static boolean isSpartanUmbracite(ItemStack stack) {
        return SpartanCompat.isLoaded()
                && WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(stack, "umbracite");
    }
}
