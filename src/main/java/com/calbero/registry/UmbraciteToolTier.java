/*
 * Builds one Forge tool tier for umbracite and registers it with TierSortingRegistry as
 * calbero:umbracite_tier, ranked after Tiers.NETHERITE with nothing declared above it. Its
 * block tag is calbero:needs_umbracite, and its repair ingredient is resolved lazily through
 * the supplier.
 */
package com.calbero.registry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;

public class UmbraciteToolTier {

    public static final TagKey<Block> UMBRACITE_TAG =
        BlockTags.create(new ResourceLocation("calbero:needs_umbracite"));

    public static final Tier UMBRACITE_TIER = TierSortingRegistry.registerTier(
        new ForgeTier(4, 2500, 9f, 6f, 25, UMBRACITE_TAG, () ->
            Ingredient.m_43929_(WaterDragonItems.UMBRACITE_INGOT.get())),
        new ResourceLocation("calbero", "umbracite_tier"),
        List.of(Tiers.NETHERITE), List.of()
    );
}
