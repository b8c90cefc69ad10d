/*
 * Feeding this meal to an eligible dragon turns it Primal. The dragon must be owned by the player,
 * must not be an EntityReaperDragon, and must report canBecomePrimal through IPrimalDragon.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.calbero.api.IPrimalDragon;
import com.calbero.entity.EntityReaperDragon;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Feed an owned dragon that can become Primal to transform it into its Primal form.
 */
public class ItemPrimalDragonMeal extends Item {
    public ItemPrimalDragonMeal(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Super is not called, so the tooltip holds only the ".desc" line.
        tooltip.add(Component.m_237115_(this.m_5524_() + ".desc"));
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity enemy, InteractionHand hand) {
        // EntityReaperDragon is excluded even if it implements IPrimalDragon.
        if (enemy instanceof EntityDragonBase dragon && !(enemy instanceof EntityReaperDragon) && enemy instanceof IPrimalDragon primal) {
            // The m_21830_ check against the player and canBecomePrimal must both pass, or the
            // meal does nothing.
            if (dragon.m_21830_(player) && primal.canBecomePrimal()) {
                // The transformation and stack use happen only when the f_46443_ flag is false,
                // yet SUCCESS is returned either way.
                if (!enemy.m_9236_().f_46443_) {
                    primal.makePrimal();
                    // One meal is used unless the player's f_35937_ ability flag is set.
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                }
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }
}
