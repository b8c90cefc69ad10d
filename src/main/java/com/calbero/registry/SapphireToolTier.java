/*
 * Defines a tool tier that ranks above iron in Forge's tier ordering, ties its harvest requirement
 * to a block tag, and uses the sapphire gem as its repair material.
 */
package com.calbero.registry;

import com.github.alexthe666.iceandfire.item.IafItemRegistry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;

public class SapphireToolTier {

    /**
     * Blocks in this tag require a tool of this tier, or one sorted above it, to be harvested.
     */
    public static final net.minecraft.tags.TagKey<net.minecraft.world.level.block.Block> SAPPHIRE_TAG =
        net.minecraft.tags.BlockTags.create(new ResourceLocation("calbero:needs_sapphire"));

    /**
     * Listing iron as "after" and nothing as "before" ranks this tier above iron with no upper
     * bound, and the supplier defers looking up the gem until a repair check asks for it.
     */
    public static final Tier SAPPHIRE_TIER = TierSortingRegistry.registerTier(
        new ForgeTier(2, 250, 6.0F, 1.0F, 14, SAPPHIRE_TAG,
            () -> Ingredient.m_43929_(IafItemRegistry.SAPPHIRE_GEM.get())),
        new ResourceLocation("calbero", "sapphire_tier"),
        List.of(Tiers.IRON), List.of()
    );
}
