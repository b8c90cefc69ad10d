/*
 * Registers the single Dragonsbane enchantment in a deferred enchantment register, building it
 * from its no-argument constructor at registration time.
 */
package com.calbero.registry;

import com.calbero.enchantment.EnchantmentDragonsbane;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Custom enchantments.
 */
public class WaterDragonEnchantments {

    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "calbero");

    /**
     * The name "dragonsbane" joins the namespace to form the enchantment's registry id.
     */
    public static final RegistryObject<Enchantment> DRAGONSBANE = ENCHANTMENTS.register(
            "dragonsbane",
            EnchantmentDragonsbane::new);
}
