/*
 * Defines two Forge tool tiers for abyssal dragonsteel and registers them with the tier sorting
 * registry so mining-level comparisons know their rank. The main tier is placed after Netherite
 * and the hoe tier after the main tier, forming an ordered chain. Both repair with the abyssal
 * dragonsteel ingot, read through a supplier so the item is looked up only when repair is checked,
 * after items are registered.
 */
package com.calbero.registry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;

/**
 * The hoe tier repeats the main tier's level, uses, speed and enchantability and changes only the
 * damage value, 2.0 against 21.0; it must be declared after the main tier because it names that
 * tier as its predecessor in sorting.
 */
public class AbyssalDragonSteelToolTier {
    // Main tier (level 5), sorted above Netherite
    public static final Tier ABYSSAL_DRAGONSTEEL_TIER = TierSortingRegistry.registerTier(
        new ForgeTier(
            5,          // level
            8000,       // uses
            10.0F,      // speed
            21.0F,      // damage
            10,         // enchantability
            WaterDragonSteelToolTier.DRAGONSTEEL_TAG,
            () -> Ingredient.m_43929_(new ItemLike[]{AbyssalDragonItems.ABYSSAL_DRAGONSTEEL_INGOT.get()})
        ),
        new ResourceLocation("calbero", "abyssal_dragonsteel_tier"),
        List.of(Tiers.NETHERITE),
        List.of()
    );

    // Hoe tier, sorted above the main tier
    public static final Tier ABYSSAL_DRAGONSTEEL_HOE_TIER = TierSortingRegistry.registerTier(
        new ForgeTier(
            5, 8000, 10.0F, 2.0F, 10,
            WaterDragonSteelToolTier.DRAGONSTEEL_TAG,
            () -> Ingredient.m_43929_(new ItemLike[]{AbyssalDragonItems.ABYSSAL_DRAGONSTEEL_INGOT.get()})
        ),
        new ResourceLocation("calbero", "abyssal_dragonsteel_hoe_tier"),
        List.of(ABYSSAL_DRAGONSTEEL_TIER),
        List.of()
    );
}
