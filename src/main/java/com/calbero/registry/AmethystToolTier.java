/*
 * Creates an amethyst tool tier when the class loads and registers it with Forge tier sorting,
 * ranked above iron with no tier declared above it.
 */
package com.calbero.registry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;

public class AmethystToolTier {

    /**
     * Tag of blocks that need a tool of this tier to drop.
     */
    public static final TagKey<Block> AMETHYST_TAG = BlockTags.create(new ResourceLocation("calbero", "needs_amethyst"));

    /**
     * ForgeTier arguments: level 2, 250 uses, speed 6, attack bonus 1, enchantability 25, then a
     * lazily evaluated repair ingredient.
     */
    public static final Tier AMETHYST_TIER = TierSortingRegistry.registerTier(
            new ForgeTier(2, 250, 6f, 1f, 25, AMETHYST_TAG, () -> Ingredient.m_43929_(Items.f_151049_)),
            new ResourceLocation("calbero", "amethyst_tier"), List.of(Tiers.IRON), List.of());
}
