/*
 * Defines a pickaxe on the water dragonsteel tier whose hit override spawns a weapon bubble burst
 * on the target, with no f_46443_ check, before returning the parent result. Having no tooltip
 * override, it gets its description from the event handler.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModPickaxe;
import com.calbero.ClientEffects;
import com.calbero.registry.WaterDragonSteelToolTier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class WaterDragonSteelPickaxe extends ItemModPickaxe {

    public WaterDragonSteelPickaxe() {
        super(WaterDragonSteelToolTier.DRAGONSTEEL_TIER);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        ClientEffects.spawnWeaponBubbleBurst(target);
        return super.m_7579_(stack, target, attacker);
    }
}
