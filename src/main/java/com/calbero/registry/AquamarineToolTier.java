/*
 * Creates an aquamarine tool tier when the class loads and registers it with Forge tier sorting
 * directly after diamond, with no tier declared above it.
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

public class AquamarineToolTier {

    /**
     * Tag of blocks that need a tool of this tier to drop.
     */
    public static final TagKey<Block> AQUAMARINE_TAG = BlockTags.create(new ResourceLocation("calbero", "needs_aquamarine"));

    /**
     * Level 3, 2000 uses, speed 4, attack bonus 2, enchantability 10; the supplier defers
     * AQUAMARINE_CRYSTAL.get() until repair time, when the item is registered.
     */
    public static final Tier AQUAMARINE_TIER = TierSortingRegistry.registerTier(
            new ForgeTier(3, 2000, 4f, 2f, 10, AQUAMARINE_TAG, () -> Ingredient.m_43929_(WaterDragonItems.AQUAMARINE_CRYSTAL.get())),
            new ResourceLocation("calbero", "aquamarine_tier"), List.of(Tiers.DIAMOND), List.of());
}
