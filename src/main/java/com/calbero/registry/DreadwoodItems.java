/*
 * Registers a BlockItem for each dreadwood block except the wall sign, plus one sign item that
 * places either sign block, on its own item register in the calbero namespace. Block lookups
 * happen inside item suppliers, after the block registry event. So these fields can refer to
 * DreadwoodBlocks objects at class load without resolving them.
 */
package com.calbero.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DreadwoodItems {

    /**
     * Declared above the fields so it is set before block() uses it.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "calbero");

    /**
     * Same helper as in ChorusForestItems: each item gets default Item.Properties and the id
     * string passed in, which callers keep equal to the block's id.
     */
    private static RegistryObject<Item> block(String name, RegistryObject<? extends Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    public static final RegistryObject<Item> DREADWOOD_STAIRS = block("dreadwood_stairs", DreadwoodBlocks.DREADWOOD_STAIRS);
    public static final RegistryObject<Item> DREADWOOD_SLAB = block("dreadwood_slab", DreadwoodBlocks.DREADWOOD_SLAB);
    public static final RegistryObject<Item> DREADWOOD_FENCE = block("dreadwood_fence", DreadwoodBlocks.DREADWOOD_FENCE);
    public static final RegistryObject<Item> DREADWOOD_FENCE_GATE = block("dreadwood_fence_gate", DreadwoodBlocks.DREADWOOD_FENCE_GATE);
    public static final RegistryObject<Item> DREADWOOD_DOOR = block("dreadwood_door", DreadwoodBlocks.DREADWOOD_DOOR);
    public static final RegistryObject<Item> DREADWOOD_TRAPDOOR = block("dreadwood_trapdoor", DreadwoodBlocks.DREADWOOD_TRAPDOOR);
    public static final RegistryObject<Item> DREADWOOD_PRESSURE_PLATE = block("dreadwood_pressure_plate", DreadwoodBlocks.DREADWOOD_PRESSURE_PLATE);
    public static final RegistryObject<Item> DREADWOOD_BUTTON = block("dreadwood_button", DreadwoodBlocks.DREADWOOD_BUTTON);

    public static final RegistryObject<Item> DREADWOOD_SIGN = ITEMS.register("dreadwood_sign",
            () -> new SignItem(new Item.Properties().m_41487_(16),
                    DreadwoodBlocks.DREADWOOD_SIGN.get(),
                    DreadwoodBlocks.DREADWOOD_WALL_SIGN.get()));
}
