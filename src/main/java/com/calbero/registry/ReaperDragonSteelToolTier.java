/*
 * Registers two reaper dragonsteel tool tiers with Forge's tier sorting. Both have mining level 5,
 * 8000 uses, speed 10 and enchantment value 10, share WaterDragonSteelToolTier's dragonsteel block
 * tag, and are repaired with the reaper dragonsteel ingot.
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
 * The hoe tier must stay declared below the main tier, because its sort list reads
 * REAPER_DRAGONSTEEL_TIER during static initialisation, where a field declared later would still
 * be null.
 */
public class ReaperDragonSteelToolTier {
    /**
     * The fourth ForgeTier argument, 21f, is the attack bonus. This tier ranks after netherite,
     * and the ingot is fetched in a supplier so the lookup happens only after items exist.
     */
    public static final Tier REAPER_DRAGONSTEEL_TIER = TierSortingRegistry.registerTier(
            new ForgeTier(5, 8000, 10f, 21f, 10,
                WaterDragonSteelToolTier.DRAGONSTEEL_TAG,
                () -> Ingredient.m_43929_(new ItemLike[]{ReaperDragonItems.REAPER_DRAGONSTEEL_INGOT.get()})),
            new ResourceLocation("calbero", "reaper_dragonsteel_tier"),
            List.of(Tiers.NETHERITE), List.of());

    // Same stats as the main tier but with a lower attack bonus, sorted after it
    public static final Tier REAPER_DRAGONSTEEL_HOE_TIER = TierSortingRegistry.registerTier(
            new ForgeTier(5, 8000, 10f, 2f, 10,
                WaterDragonSteelToolTier.DRAGONSTEEL_TAG,
                () -> Ingredient.m_43929_(new ItemLike[]{ReaperDragonItems.REAPER_DRAGONSTEEL_INGOT.get()})),
            new ResourceLocation("calbero", "reaper_dragonsteel_hoe_tier"),
            List.of(REAPER_DRAGONSTEEL_TIER), List.of());
}
