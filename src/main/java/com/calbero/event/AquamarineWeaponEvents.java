/*
 * Handles aquamarine weapon hits, kills and tooltips. A hit with an aquamarine weapon in the main
 * hand plays sparkle particles and a sound but leaves the damage as it is. A kill with the
 * aquamarine sword or a Spartan aquamarine weapon raises the looting level by one. Spartan
 * aquamarine weapons get a gold description line in their tooltip. Each handler reads the
 * attacker's or killer's main-hand stack, and the Spartan test goes through isSpartanAquamarine,
 * which is gated on SpartanCompat being loaded.
 */
package com.calbero.event;

import com.calbero.ClientEffects;
import com.calbero.registry.WaterDragonItems;
import com.calbero.spartan.SpartanCompat;
import com.calbero.spartan.WaterDragonSpartanWeaponry;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class AquamarineWeaponEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        // Sources without a LivingEntity behind m_7639_, including null, are dropped before the
        // cast.
        if (!(source.m_7639_() instanceof LivingEntity)) {
            return;
        }
        LivingEntity attacker = (LivingEntity) source.m_7639_();
        net.minecraft.world.item.ItemStack weapon = attacker.m_21205_();
        if (weapon.m_41619_() || !isAquamarineWeapon(weapon)) {
            return;
        }
        // Visual flair only: particles and a soft sound.
        LivingEntity target = event.getEntity();
        // The clients that see the target draw the particles; the sound below runs only where
        // f_46443_ is false.
        ClientEffects.spawnSparkleBurst(target);
        if (!attacker.m_9236_().f_46443_) {
            attacker.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_144243_, SoundSource.PLAYERS, 0.25F, 1.4F);
        }
    }

    @SubscribeEvent
    public static void onLootingLevel(LootingLevelEvent event) {
        // The null check must come first because the second condition calls m_7639_ on the same
        // source. A kill with no source, or with a non-living one, keeps its looting level.
        if (event.getDamageSource() == null || !(event.getDamageSource().m_7639_() instanceof LivingEntity)) {
            return;
        }
        LivingEntity killer = (LivingEntity) event.getDamageSource().m_7639_();
        net.minecraft.world.item.ItemStack held = killer.m_21205_();
        // Looting uses a narrower set than isAquamarineWeapon: only the sword and Spartan
        // aquamarine weapons qualify, not the staff or the tools.
        if (held.m_150930_(WaterDragonItems.AQUAMARINE_SWORD.get()) || isSpartanAquamarine(held)) {
            // The bonus adds to whatever level the event already holds, so an aquamarine sword
            // with Looting II yields level 3.
            event.setLootingLevel(event.getLootingLevel() + 1);
        }
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        net.minecraft.world.item.ItemStack stack = event.getItemStack();
        if (isSpartanAquamarine(stack)) {
            // Uses the same index-1 insertion and ".desc" key as the amethyst tooltip, but in
            // gold.
            event.getToolTip().add(1,
                    Component.m_237115_(stack.m_41778_() + ".desc").m_130940_(ChatFormatting.GOLD));
        }
    }

    private static boolean isAquamarineWeapon(net.minecraft.world.item.ItemStack stack) {
        return stack.m_150930_(WaterDragonItems.AQUAMARINE_SWORD.get())
                || stack.m_150930_(WaterDragonItems.AQUAMARINE_STAFF.get())
                || stack.m_150930_(WaterDragonItems.AQUAMARINE_AXE.get())
                || stack.m_150930_(WaterDragonItems.AQUAMARINE_PICKAXE.get())
                || stack.m_150930_(WaterDragonItems.AQUAMARINE_SHOVEL.get())
                || stack.m_150930_(WaterDragonItems.AQUAMARINE_HOE.get())
                || isSpartanAquamarine(stack);
    }

    private static boolean isSpartanAquamarine(net.minecraft.world.item.ItemStack stack) {
        // The compat check short-circuits, so the Spartan class is consulted only when the mod is
        // reported as loaded.
        return SpartanCompat.isLoaded() && WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(stack, "aquamarine");
    }
}
