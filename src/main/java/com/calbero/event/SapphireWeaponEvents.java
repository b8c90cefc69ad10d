/*
 * Gives sapphire gear the same hit handling as ruby gear, but with a different target set. When a
 * living attacker hits with a sapphire tool or a Spartan sapphire weapon, the client shows a
 * sapphire burst. The server plays a sound and adds 5 damage against a fixed set of fire mobs.
 * There is no ignition and no block-break handling here. Spartan sapphire weapons also get an aqua
 * description line in their tooltip.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.entity.EntityFireDragon;
import com.calbero.ClientEffects;
import com.calbero.registry.WaterDragonItems;
import com.calbero.spartan.SpartanCompat;
import com.calbero.spartan.WaterDragonSpartanWeaponry;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class SapphireWeaponEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        var source = event.getSource();
        if (!(source.m_7639_() instanceof LivingEntity attacker)) return;

        ItemStack weapon = attacker.m_21205_();
        // Empty hands and non-sapphire items end the handler before any side-specific work.
        if (weapon.m_41619_() || !isSapphireWeapon(weapon)) return;

        LivingEntity target = event.getEntity();

        // Sapphire burst on hit, drawn by the clients that see the target
        ClientEffects.spawnSapphireBurst(target);

        // This check on the attacker's level keeps the sound and bonus damage server-only.
        if (attacker.m_9236_().f_46443_) return;
        attacker.m_9236_().m_6263_(null,
                target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_144243_, SoundSource.PLAYERS, 0.25f, 1.4f);

        // +5 bonus damage against fire mobs
        if (isFireMob(target)) {
            // For example, a 6-damage hit on a Blaze becomes 11 in the event's amount.
            event.setAmount(event.getAmount() + 5.0f);
        }
    }

    // ── Tooltips ──────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (isSpartanSapphire(stack)) {
            // Added at index 1 so it sits right under the item name, using the m_41778_ key plus
            // ".desc" as the translation key.
            event.getToolTip().add(1, Component.m_237115_(stack.m_41778_() + ".desc")
                    .m_130940_(ChatFormatting.AQUA));
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static boolean isFireMob(Entity entity) {
        // These are instanceof checks, so subclasses of these types count as fire mobs too.
        return entity instanceof EntityFireDragon
                || entity instanceof Blaze
                || entity instanceof MagmaCube
                || entity instanceof Ghast
                || entity instanceof Strider;
    }

    private static boolean isSapphireWeapon(ItemStack stack) {
        return stack.m_150930_(WaterDragonItems.SAPPHIRE_SWORD.get())
            || stack.m_150930_(WaterDragonItems.SAPPHIRE_AXE.get())
            || stack.m_150930_(WaterDragonItems.SAPPHIRE_PICKAXE.get())
            || stack.m_150930_(WaterDragonItems.SAPPHIRE_SHOVEL.get())
            || stack.m_150930_(WaterDragonItems.SAPPHIRE_HOE.get())
            || isSpartanSapphire(stack);
    }

    /**
     * Short-circuits so the Spartan helper is consulted only when that mod is loaded.
     */
    private static boolean isSpartanSapphire(ItemStack stack) {
        return SpartanCompat.isLoaded() && WaterDragonSpartanWeaponry.isWeaponOfMaterialByName(stack, "sapphire");
    }
}
