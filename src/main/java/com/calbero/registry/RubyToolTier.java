/*
 * Creates the "calbero:needs_ruby" block tag and registers a ruby tool tier on it. The tier
 * has level 2, 250 uses, speed 6, attack bonus 1 and enchantment value 25, is repaired with the
 * ruby item, and is sorted after iron.
 */
package com.calbero.registry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;

public class RubyToolTier {
    public static final TagKey<Block> RUBY_TAG = BlockTags.create(new ResourceLocation("calbero:needs_ruby"));

    /**
     * Only iron is listed to come before this tier and nothing after it, so tier sorting places it
     * relative to iron alone.
     */
    public static final Tier RUBY_TIER = TierSortingRegistry.registerTier(
            new ForgeTier(2, 250, 6f, 1f, 25,
                RUBY_TAG,
                () -> Ingredient.m_43929_(new ItemLike[]{WaterDragonItems.RUBY.get()})),
            new ResourceLocation("calbero", "ruby_tier"),
            List.of(Tiers.IRON), List.of());
}
