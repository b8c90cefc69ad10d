/*
 * Registers block items for the voidburnt terrain and void light sources on a second deferred item
 * register in the same "calbero" namespace. Each supplier looks up its block from
 * AbyssalBlocks only when item registration runs, so those blocks must already be registered.
 * Because another register also uses this namespace, ids here must not repeat ids registered
 * elsewhere, and this register must be attached to the event bus separately.
 */
package com.calbero.registry;

import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AbyssalItems {
    /**
     * A distinct register from the one in AbyssalDragonItems; both write into the same item
     * registry under the same namespace.
     */
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "calbero");

    public static final RegistryObject<Item> VOIDBURNT_GRASS = ITEMS.register(
        "voidburnt_grass",
        () -> new BlockItem(AbyssalBlocks.VOIDBURNT_GRASS.get(),
            new Item.Properties()));

    public static final RegistryObject<Item> VOIDBURNT_DIRT = ITEMS.register(
        "voidburnt_dirt",
        () -> new BlockItem(AbyssalBlocks.VOIDBURNT_DIRT.get(),
            new Item.Properties()));

    public static final RegistryObject<Item> VOIDBURNT_DIRT_PATH =
        ITEMS.register("voidburnt_dirt_path",
            () -> new BlockItem(AbyssalBlocks.VOIDBURNT_DIRT_PATH.get(),
                new Item.Properties()));

    public static final RegistryObject<Item> VOIDBURNT_STONE = ITEMS.register(
        "voidburnt_stone",
        () -> new BlockItem(AbyssalBlocks.VOIDBURNT_STONE.get(),
            new Item.Properties()));

    public static final RegistryObject<Item> VOIDBURNT_COBBLESTONE =
        ITEMS.register("voidburnt_cobblestone",
            () -> new BlockItem(AbyssalBlocks.VOIDBURNT_COBBLESTONE.get(),
                new Item.Properties()));

    public static final RegistryObject<Item> VOIDBURNT_GRAVEL = ITEMS.register(
        "voidburnt_gravel",
        () -> new BlockItem(AbyssalBlocks.VOIDBURNT_GRAVEL.get(),
            new Item.Properties()));

    public static final RegistryObject<Item> VOIDBURNT_NETHERRACK =
        ITEMS.register("voidburnt_netherrack",
            () -> new BlockItem(AbyssalBlocks.VOIDBURNT_NETHERRACK.get(),
                new Item.Properties()));

    public static final RegistryObject<Item> VOIDBURNT_END_STONE =
        ITEMS.register("voidburnt_end_stone",
            () -> new BlockItem(AbyssalBlocks.VOIDBURNT_END_STONE.get(),
                new Item.Properties()));

    /**
     * The torch item places one of two blocks: the standing torch or the wall torch.
     * StandingAndWallBlockItem chooses between them from the face clicked, with Direction.DOWN as
     * the attachment direction for the standing form.
     */
    public static final RegistryObject<Item> VOID_TORCH = ITEMS.register(
        "void_torch",
        () -> new StandingAndWallBlockItem(
            AbyssalBlocks.VOID_TORCH.get(),
            AbyssalBlocks.VOID_TORCH_WALL.get(),
            new Item.Properties(),
            Direction.DOWN));

    public static final RegistryObject<Item> VOID_LANTERN = ITEMS.register(
        "void_lantern",
        () -> new BlockItem(AbyssalBlocks.VOID_LANTERN.get(),
            new Item.Properties()));

    /**
     * Registered as a plain block item like the lantern, so placement follows the campfire block's
     * own rules.
     */
    public static final RegistryObject<Item> VOID_CAMPFIRE = ITEMS.register(
        "void_campfire",
        () -> new BlockItem(AbyssalBlocks.VOID_CAMPFIRE.get(),
            new Item.Properties()));
}
