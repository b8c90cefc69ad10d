/*
 * Food item with values 8 and 0.8f plus two builder flags. Once eaten, it also gives the eater
 * effect f_19604_ for 100 ticks (5 seconds) at level 0.
 */
package com.calbero.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemWaterDragonFlesh extends Item {

    public ItemWaterDragonFlesh() {
        super(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(8)
                .m_38758_(0.8f)
                .m_38757_()
                .m_38767_()));
    }

    @Override
    public ItemStack m_5922_(
            ItemStack stack,
            Level level,
            LivingEntity livingEntity) {
        // Applied only where f_46443_ is false, before super turns the stack into its eaten
        // result.
        if (!level.f_46443_) {
            livingEntity.m_7292_(
                new MobEffectInstance(MobEffects.f_19604_, 100, 0));
        }
        return super.m_5922_(stack, level, livingEntity);
    }
}
