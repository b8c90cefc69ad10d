/*
 * Sword item on REAPER_DRAGONBONE_TIER. Its hit hook spawns ClientEffects.spawnVoidBurst on the
 * target, and on the server it also applies CORRUPTED_HEART and plays a sound. It then returns ItemModSword's result. Its tooltip hook inserts one translated
 * line just after the first entry already in the list.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.calbero.ClientEffects;
import com.calbero.registry.ReaperDragonBoneToolTier;
import com.calbero.registry.WaterDragonEffects;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class AbyssalDragonboneSword extends ItemModSword {

    public AbyssalDragonboneSword() {
        super(ReaperDragonBoneToolTier.REAPER_DRAGONBONE_TIER);
    }

    /**
     * Returns true for every stack, whatever the stack holds.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {

        // The void burst goes to the clients that see the target; the effect and sound happen
        // only where the target's m_9236_().f_46443_ flag is clear.
        ClientEffects.spawnVoidBurst(target);
        if (!target.m_9236_().f_46443_) {

            // MobEffectInstance(effect, 400, 0) lasts 400 ticks, which is 20 seconds at 20 ticks
            // per second, at amplifier 0.
            target.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.CORRUPTED_HEART.get(),
                    400,0
            ));

            // The third argument is 0.8 plus 0.4 times the m_188501_() result, so a result of 0.5
            // gives 1.0.
            target.m_5496_(
                    SoundEvents.f_11874_,
                    0.6f,
                    0.8f + target.m_217043_().m_188501_() * 0.4f
            );
        }

        // The superclass result is passed back unchanged, so the extra effects never alter what
        // the hit reports.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // Index 1 puts the line after the first existing entry; List.add at index 1 throws
        // IndexOutOfBoundsException if the list is empty at this point.
        tooltip.add(1, Component.m_237115_(
                this.m_5524_() + ".desc"
        ).m_130940_(ChatFormatting.LIGHT_PURPLE));
    }

}
