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

/**
 * Forge {@link Tier} registry for all mod tool materials.
 *
 * <p>Tiers are registered through {@link TierSortingRegistry#registerTier}. The sorting entry carries:
 * <ul>
 *   <li><b>Location key</b> — a unique {@link ResourceLocation} naming the tier.</li>
 *   <li><b>{@code after} list</b> — tiers this tier is sorted after.</li>
 *   <li><b>{@code before} list</b> — tiers this tier is sorted before (empty here).</li>
 * </ul>
 *
 * <h3>Registered tiers</h3>
 *
 * <table class="dox">
 *   <tr><th>Field</th><th>Level</th><th>Durability</th><th>Speed</th><th>Attack</th><th>Enchant</th></tr>
 *   <tr><td>{@link #DRAGONSTEEL_TIER}</td><td>5</td><td>8000</td><td>10.0</td><td>21.0</td><td>10</td></tr>
 *   <tr><td>{@link #DRAGONBONE_SWORD_TIER}</td><td>5</td><td>2000</td><td>10.0</td><td>6.5</td><td>10</td></tr>
 *   <tr><td>{@link #DRAGONSTEEL_HOE_TIER}</td><td>5</td><td>8000</td><td>10.0</td><td>2.0</td><td>10</td></tr>
 * </table>
 *
 * <p>All tiers are repaired with the water dragonsteel ingot.
 */

public class WaterDragonSteelToolTier {
    /** Block tag of blocks that need a dragonsteel tool to be mined. */
    public static final TagKey<Block> DRAGONSTEEL_TAG = BlockTags.create(new ResourceLocation("calbero:needs_dragonsteel"));
    /**
     * Main dragonsteel tier, sorted after netherite.
     *
     * <p>Binding as defined in the constructor:
     * <ul>
     *   <li>{@code blockTag} ({@code needs_dragonsteel}) —
     *       blocks that need this tier to be mined.</li>
     *   <li>{@code ingredientSupplier} ({@code water_dragonsteel_ingot}) —
     *       the repair ingredient.</li>
     * </ul>
     */
    public static final Tier DRAGONSTEEL_TIER = TierSortingRegistry.registerTier(
            new ForgeTier(
                    5,      // level
                    8000,   // uses (durability)
                    10F,    // speed
                    21F,     // attackDamageBonus
                    10,      // enchantmentValue
                    DRAGONSTEEL_TAG, // tag
                    () -> Ingredient.m_43929_(WaterDragonItems.WATER_DRAGONSTEEL_INGOT.get())),
            new ResourceLocation("calbero", "dragonsteel_tier"),
            List.of(Tiers.NETHERITE), List.of());
    public static final Tier DRAGONBONE_SWORD_TIER = TierSortingRegistry.registerTier(
            new ForgeTier(
                    5, // level
                    2000,  // uses
                    10F,    // speed
                    6.5F,     // attack damage bonus
                    10, // enchantmentValue
                    DRAGONSTEEL_TAG, // tag
                    () -> Ingredient.m_43929_(WaterDragonItems.WATER_DRAGONSTEEL_INGOT.get())),
            new ResourceLocation("calbero", "dragonbone_sword_tier"),
            List.of(DRAGONSTEEL_TIER), List.of());

    public static final Tier DRAGONSTEEL_HOE_TIER = TierSortingRegistry.registerTier(
            new ForgeTier(
                    5,      // level
                    8000,   // uses
                    10F,    // speed
                    2F,     // attackDamageBonus
                    10,      // enchantmentValue
                    DRAGONSTEEL_TAG, // tag
                    () -> Ingredient.m_43929_(WaterDragonItems.WATER_DRAGONSTEEL_INGOT.get())),
            new ResourceLocation("calbero", "dragonsteel_hoe_tier"),
            List.of(DRAGONSTEEL_TIER), List.of());
}
