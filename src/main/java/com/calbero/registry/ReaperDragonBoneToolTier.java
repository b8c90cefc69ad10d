/*
 * Builds the reaper dragon-bone tool tier and places it in Forge tier sorting between diamond and
 * the reaper dragon-steel tier.
 */
package com.calbero.registry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;

public class ReaperDragonBoneToolTier {

    /**
     * Tag of blocks that need a tool of this tier to drop.
     */
    public static final TagKey<Block> DRAGON_BONE_TAG = BlockTags.create(new ResourceLocation("calbero", "needs_dragon_bone"));

    /**
     * Level 3, 2000 uses, speed 10, attack bonus 5.5, enchantability 22. The repair item tag
     * parses as namespace forge, path bones/dragon. Reading REAPER_DRAGONSTEEL_TIER initializes
     * that class first.
     */
    public static final Tier REAPER_DRAGONBONE_TIER = TierSortingRegistry.registerTier(
            new ForgeTier(3, 2000, 10f, 5.5f, 22, DRAGON_BONE_TAG, () -> Ingredient.m_204132_(ItemTags.create(new ResourceLocation("forge:bones/dragon")))),
            new ResourceLocation("calbero", "reaper_dragonbone_tier"), List.of(Tiers.DIAMOND), List.of(ReaperDragonSteelToolTier.REAPER_DRAGONSTEEL_TIER));

}
