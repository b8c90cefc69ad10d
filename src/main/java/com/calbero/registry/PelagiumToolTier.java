/*
 * Creates and registers one Forge tool tier when the class is first initialized. The tier carries
 * fixed stats and a block tag, and its sorting registration places it after iron.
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

public class PelagiumToolTier {
    /**
     * This block tag is passed to the tier below.
     */
    public static final TagKey<Block> PELAGIUM_TAG = BlockTags.create(new ResourceLocation("calbero:needs_pelagium"));

    public static final Tier PELAGIUM_TIER = TierSortingRegistry.registerTier(
            new ForgeTier(
                    1, // Harvest level
                    124, // Durability
                    12F, // Mining speed
                    1F, // Attack damage bonus
                    15, // Enchantability
                    PELAGIUM_TAG,
                    () -> Ingredient.m_43929_(WaterDragonItems.PELAGIUM_INGOT.get())
            ),
            new ResourceLocation("calbero", "pelagium_tier"),
            List.of(Tiers.IRON),
            List.of()
    );
}
