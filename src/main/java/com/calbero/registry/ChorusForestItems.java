/*
 * Registers an item for each chorus-forest block, plus one sign item covering both sign blocks, on
 * a separate item DeferredRegister in the calbero namespace. Every item supplier resolves its
 * block with get(), which works because Forge fires the block registry before the item registry.
 * Reading a block RegistryObject outside a supplier, at class load, would fail. Each item id
 * reuses its block's id string.
 */
package com.calbero.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ChorusForestItems {

    /**
     * Must stay above the fields that call block(), since static initializers run in textual order
     * and block() dereferences ITEMS.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "calbero");

    /**
     * Captures the RegistryObject rather than the block, so block.get() is deferred to the item
     * supplier. Every item built here uses default Item.Properties, so stack size and other
     * settings come from those defaults.
     */
    private static RegistryObject<Item> block(String name, RegistryObject<? extends Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    // Block items
    public static final RegistryObject<Item> CHORUS_LOG = block("chorus_log", ChorusForestBlocks.CHORUS_LOG);
    /**
     * A name string that differs from the block's id would give the item a different id from its
     * block; block() does not check that the two agree.
     */
    public static final RegistryObject<Item> CHORUS_WOOD = block("chorus_wood", ChorusForestBlocks.CHORUS_WOOD);
    public static final RegistryObject<Item> STRIPPED_CHORUS_LOG = block("stripped_chorus_log", ChorusForestBlocks.STRIPPED_CHORUS_LOG);
    public static final RegistryObject<Item> STRIPPED_CHORUS_WOOD = block("stripped_chorus_wood", ChorusForestBlocks.STRIPPED_CHORUS_WOOD);

    public static final RegistryObject<Item> CHORUS_PLANKS = block("chorus_planks", ChorusForestBlocks.CHORUS_PLANKS);
    public static final RegistryObject<Item> CHORUS_STAIRS = block("chorus_stairs", ChorusForestBlocks.CHORUS_STAIRS);
    public static final RegistryObject<Item> CHORUS_SLAB = block("chorus_slab", ChorusForestBlocks.CHORUS_SLAB);
    public static final RegistryObject<Item> CHORUS_FENCE = block("chorus_fence", ChorusForestBlocks.CHORUS_FENCE);
    public static final RegistryObject<Item> CHORUS_FENCE_GATE = block("chorus_fence_gate", ChorusForestBlocks.CHORUS_FENCE_GATE);
    public static final RegistryObject<Item> CHORUS_DOOR = block("chorus_door", ChorusForestBlocks.CHORUS_DOOR);
    public static final RegistryObject<Item> CHORUS_TRAPDOOR = block("chorus_trapdoor", ChorusForestBlocks.CHORUS_TRAPDOOR);
    public static final RegistryObject<Item> CHORUS_PRESSURE_PLATE = block("chorus_pressure_plate", ChorusForestBlocks.CHORUS_PRESSURE_PLATE);
    public static final RegistryObject<Item> CHORUS_BUTTON = block("chorus_button", ChorusForestBlocks.CHORUS_BUTTON);

    public static final RegistryObject<Item> CHORUS_LEAVES = block("chorus_leaves", ChorusForestBlocks.CHORUS_LEAVES);
    public static final RegistryObject<Item> CHORUS_SAPLING = block("chorus_sapling", ChorusForestBlocks.CHORUS_SAPLING);

    public static final RegistryObject<Item> ENDGRASS = block("endgrass", ChorusForestBlocks.ENDGRASS);
    public static final RegistryObject<Item> GLOWING_FLOWERS = block("glowing_flowers", ChorusForestBlocks.GLOWING_FLOWERS);
    public static final RegistryObject<Item> GLOWING_VINES = block("glowing_vines", ChorusForestBlocks.GLOWING_VINES);

    // Sign item, placing either the standing or the wall sign
    public static final RegistryObject<Item> CHORUS_SIGN = ITEMS.register("chorus_sign",
            () -> new SignItem(new Item.Properties().m_41487_(16),
                    ChorusForestBlocks.CHORUS_SIGN.get(),
                    ChorusForestBlocks.CHORUS_WALL_SIGN.get()));
}
