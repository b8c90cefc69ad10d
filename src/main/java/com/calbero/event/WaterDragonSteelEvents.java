/*
 * Adds water-dragon weapon behaviour through two static Forge event handlers. onLivingHurt reads
 * the attacker's stack through m_21205_ and spawns a bubble burst for Spartan Weaponry water
 * weapons. Only when the attacker's level has f_46443_ false and the stack passes isPullInWeapon
 * does it add a pull toward the attacker to the target. onItemTooltip inserts a blue description
 * line for water items that do not write their own. Both handlers rely on isSpartanWeapon, which
 * answers false whenever SpartanCompat.isLoaded() does.
 */
package com.calbero.event;

import com.calbero.ClientEffects;
import com.calbero.registry.WaterDragonItems;
import com.calbero.spartan.SpartanCompat;
import com.calbero.spartan.WaterDragonSpartanWeaponry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class WaterDragonSteelEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        // m_7639_ may give a non-living entity or null; both fail the pattern test below and end
        // the handler, and a pass binds attacker for the rest of the method.
        Entity attackerEntity = source.m_7639_();
        if (!(attackerEntity instanceof LivingEntity attacker)) {
            return;
        }
        ItemStack weapon = attacker.m_21205_();
        // Returns when m_41619_ is true for the held stack, before any material test runs.
        if (weapon.m_41619_()) {
            return;
        }

        LivingEntity target = event.getEntity();
        // Bubble burst fires on every strike with a water dragonsteel (or water
        // dragonbone) Spartan Weaponry weapon.
        if (isSpartanWeapon(weapon, "water_dragonsteel")
                        || isSpartanWeapon(weapon, "water_dragon_bone")) {
            // The non-Spartan water item classes in this document call this same burst from their
            // own m_7579_ overrides, so this call covers only Spartan weapons.
            ClientEffects.spawnWeaponBubbleBurst(target);
        }

        // Everything after this point needs f_46443_ to be false on the attacker's level; the
        // burst above comes before this check, so it is reached for either value.
        if (attacker.m_9236_().f_46443_) {
            return;
        }
        // Only stacks passing isPullInWeapon pull the target. Reaper items and other stacks stop
        // here.
        if (!isPullInWeapon(weapon)) {
            return;
        }

        // Pull the target toward the attacker within range; closer targets are
        // pulled harder.
        double dx = attacker.m_20185_() - target.m_20185_();
        double dz = attacker.m_20189_() - target.m_20189_();
        // Only the x and z differences are used, so a height gap does not change the range test.
        double dist = Math.sqrt(dx * dx + dz * dz);
        // Both bounds are exclusive, so a dist of exactly 1.0 or 5.0 does nothing. The lower bound
        // also keeps dist above zero before 0.9 is divided by it.
        if (dist > 1.0 && dist < 5.0) {
            // ~1/dist attenuation: strong pull point-blank, negligible at the edge of
            // range.
            double strength = 0.9 / dist;
            // The y term is a fixed 0.2 at any distance. Example: dx 2 and dz 0 give dist 2 and
            // strength 0.45, which adds (0.9, 0.2, 0) to the vector from m_20184_ before m_20256_
            // stores it.
            target.m_20256_(target.m_20184_().m_82520_(dx * strength, 0.2, dz * strength));
            target.f_19864_ = true;
        }
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // The sword, dragonbone sword and hoe add their own description in
        // m_7373_, so they are skipped here.
        boolean spartanWeapon = isSpartanWeapon(stack, "water_dragonsteel")
                || isSpartanWeapon(stack, "water_dragon_bone");
        // Goes on only for Spartan water weapons or the water dragonsteel axe, pickaxe or shovel.
        // Example: the hoe passes isWaterDragonsteelTool but matches the hoe test, so the handler
        // returns.
        if (!spartanWeapon
                && (!isWaterDragonsteelTool(stack) || stack.m_150930_(WaterDragonItems.WATER_DRAGONSTEEL_SWORD.get())
                        || stack.m_150930_(WaterDragonItems.WATER_DRAGONBONE_SWORD.get())
                        || stack.m_150930_(WaterDragonItems.WATER_DRAGONSTEEL_HOE.get()))) {
            return;
        }
        List<Component> tooltip = event.getToolTip();
        // Index 1 puts the line right after the first tooltip entry. List.add at index 1 needs at
        // least one line to be present already.
        tooltip.add(1, Component.m_237115_(stack.m_41778_() + ".desc").m_130940_(ChatFormatting.BLUE));
    }

    private static boolean isSpartanWeapon(ItemStack stack, String materialName) {
        // isLoaded is tested first, so the WaterDragonSpartanWeaponry lookup is never reached when
        // it reports false.
        return SpartanCompat.isLoaded() && WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(stack, materialName);
    }

    private static boolean isWaterDragonsteelTool(ItemStack stack) {
        // Matches six registry items via m_150930_, plus Spartan water_dragonsteel weapons.
        // Spartan water_dragon_bone weapons are left out here and added only by isPullInWeapon.
        return stack.m_150930_(WaterDragonItems.WATER_DRAGONSTEEL_SWORD.get())
                || stack.m_150930_(WaterDragonItems.WATER_DRAGONSTEEL_AXE.get())
                || stack.m_150930_(WaterDragonItems.WATER_DRAGONSTEEL_PICKAXE.get())
                || stack.m_150930_(WaterDragonItems.WATER_DRAGONSTEEL_SHOVEL.get())
                || stack.m_150930_(WaterDragonItems.WATER_DRAGONSTEEL_HOE.get())
                || stack.m_150930_(WaterDragonItems.WATER_DRAGONBONE_SWORD.get())
                || isSpartanWeapon(stack, "water_dragonsteel");
    }

    private static boolean isPullInWeapon(ItemStack stack) {
        // A water dragonsteel tool, the water dragonbone sword, or a Spartan
        // Weaponry water-dragonsteel/bone weapon.
        return isWaterDragonsteelTool(stack)
                || isSpartanWeapon(stack, "water_dragon_bone");
    }
}
