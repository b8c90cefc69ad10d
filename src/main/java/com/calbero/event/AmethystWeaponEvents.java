/*
 * Adds a flat 5 damage when an amethyst weapon hits a lightning dragon, and adds a light purple
 * description line to the tooltip of Spartan amethyst weapons. onLivingHurt takes the attacker
 * from the damage source and checks its main-hand stack against the five amethyst tools. When
 * SpartanCompat reports the mod as loaded, Spartan weapons of material "amethyst" also count. The
 * damage bonus and the tooltip handler share isSpartanAmethyst, so both treat the same Spartan
 * weapons as amethyst.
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
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class AmethystWeaponEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        // Sources whose m_7639_ entity is not a LivingEntity, including null, are dropped here
        // before the cast below.
        if (!(source.m_7639_() instanceof LivingEntity)) {
            return;
        }
        LivingEntity attacker = (LivingEntity) source.m_7639_();
        // Only the main-hand item counts.
        net.minecraft.world.item.ItemStack weapon = attacker.m_21205_();
        // The stack is checked by m_41619_ before the item comparisons run.
        if (weapon.m_41619_() || !isAmethystWeapon(weapon)) {
            return;
        }
        // Amethyst weapons deal +5 damage to lightning dragons.
        LivingEntity target = event.getEntity();
        if (isLightningDragon(target)) {
            // The sparkle burst goes to the clients that see the target, and the sound plays
            // only where the level's f_46443_ flag is false.
            ClientEffects.spawnSparkleBurst(target);
            if (!attacker.m_9236_().f_46443_) {
                attacker.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                        SoundEvents.f_144243_, SoundSource.PLAYERS, 0.25F, 1.4F);
            }
            // The bonus is flat, not a multiplier, so a 7.0 hit becomes 12.0. Targets that are not
            // EntityLightningDragon keep the original amount.
            event.setAmount(event.getAmount() + 5.0F);
        }
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        net.minecraft.world.item.ItemStack stack = event.getItemStack();
        if (isSpartanAmethyst(stack)) {
            // Index 1 puts the line right after the first tooltip entry. The translation key is
            // the stack's m_41778_ string with ".desc" appended.
            event.getToolTip().add(1,
                    Component.m_237115_(stack.m_41778_() + ".desc").m_130940_(ChatFormatting.LIGHT_PURPLE));
        }
    }

    private static boolean isLightningDragon(net.minecraft.world.entity.Entity entity) {
        return entity instanceof com.github.alexthe666.iceandfire.entity.EntityLightningDragon;
    }

    private static boolean isAmethystWeapon(net.minecraft.world.item.ItemStack stack) {
        return stack.m_150930_(WaterDragonItems.AMETHYST_SWORD.get())
                || stack.m_150930_(WaterDragonItems.AMETHYST_AXE.get())
                || stack.m_150930_(WaterDragonItems.AMETHYST_PICKAXE.get())
                || stack.m_150930_(WaterDragonItems.AMETHYST_SHOVEL.get())
                || stack.m_150930_(WaterDragonItems.AMETHYST_HOE.get())
                || isSpartanAmethyst(stack);
    }

    private static boolean isSpartanAmethyst(net.minecraft.world.item.ItemStack stack) {
        // The && short-circuits, so WaterDragonSpartanWeaponry is consulted only when
        // SpartanCompat.isLoaded() returns true.
        return SpartanCompat.isLoaded() && WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(stack, "amethyst");
    }
}
