/*
 * Declares every reaper-dragon item as a RegistryObject in one DeferredRegister, ITEMS, which
 * stores each name with a supplier and builds nothing when the class loads. When Forge fires the
 * item registry event for ITEMS, each supplier runs and its Item is registered as
 * calbero:<name>; only after that does get() on one of these fields return the item. Block
 * items read their block through WaterDragonBlocks inside the supplier. The spawn egg hands
 * WaterDragonEntities.REAPER_DRAGON to ForgeSpawnEggItem as a supplier. As a result, neither the
 * blocks nor the entity type need to exist while this class loads.
 */
package com.calbero.registry;

import com.calbero.item.ItemAtlantisMusicDisc;
import com.calbero.item.ItemHollowMusicDisc;
import com.calbero.item.ItemReaperDragonSkull;
import com.calbero.item.ItemReaperFlesh;
import com.calbero.item.ItemReaperMusicDisc;
import com.calbero.item.ItemReaperScale;
import com.calbero.item.ItemVoidcallingMusicDisc;
import com.calbero.item.ItemWaterDragonEgg;
import com.calbero.item.ReaperDragonboneSword;
import com.calbero.item.ReaperDragonsteelArmor;
import com.calbero.item.ReaperDragonsteelAxe;
import com.calbero.item.ReaperDragonsteelHoe;
import com.calbero.item.ReaperDragonsteelPickaxe;
import com.calbero.item.ReaperDragonsteelShovel;
import com.calbero.item.ReaperDragonsteelSword;
import com.calbero.item.ReaperScaleArmor;
import com.calbero.item.WaterDragonDragonArmor;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static fields, so loading the class runs every ITEMS.register call in declaration
 * order. ITEMS must be attached to the mod event bus before the registry event fires.
 * DeferredRegister rejects entries added after that event, so this class must be loaded early
 * enough.
 */
public class ReaperDragonItems {

    /**
     * The namespace string is the first half of every id below, so REAPER_HEART becomes
     * calbero:reaper_heart. Names must be unique within ITEMS, because a repeated name makes
     * register throw at class load. A name with characters outside the ResourceLocation path set
     * also fails when its ResourceLocation is built.
     */
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "calbero");

    // ── Spawn Egg ──────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> REAPER_DRAGON_SPAWN_EGG = ITEMS.register(
        "reaper_dragon_spawn_egg",
        () -> new ForgeSpawnEggItem(WaterDragonEntities.REAPER_DRAGON, 0x0A0A0A, 0x660000, new Item.Properties())
    );

    // ── Scales ─────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> REAPER_SCALE_ASH = ITEMS.register(
        "reaper_scale_ash", () -> new ItemReaperScale(new Item.Properties()));
    /**
     * All four scale colours are built the same way, so in this class only the registry name tells
     * REAPER_SCALE_ASH, _BLOOD, _SOUL and _VIRIDIAN apart. Adding a colour here needs a new unique
     * name and nothing else.
     */
    public static final RegistryObject<Item> REAPER_SCALE_BLOOD = ITEMS.register(
        "reaper_scale_blood", () -> new ItemReaperScale(new Item.Properties()));
    public static final RegistryObject<Item> REAPER_SCALE_SOUL = ITEMS.register(
        "reaper_scale_soul", () -> new ItemReaperScale(new Item.Properties()));
    public static final RegistryObject<Item> REAPER_SCALE_VIRIDIAN = ITEMS.register(
        "reaper_scale_viridian", () -> new ItemReaperScale(new Item.Properties()));

    // ── Reaperscale Blocks ─────────────────────────────────────────────────────
    public static final RegistryObject<Item> REAPERSCALE_ASH_BLOCK = ITEMS.register(
        "reaperscale_ash_block", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.REAPERSCALE_ASH_BLOCK.get(), new Item.Properties()));
    /**
     * WaterDragonBlocks...get() sits inside the lambda because RegistryObject.get() throws until
     * its block is registered. Forge registers blocks before items, so the block exists by the
     * time this supplier runs. Calling get() directly in the field initializer would fail at class
     * load.
     */
    public static final RegistryObject<Item> REAPERSCALE_BLOOD_BLOCK = ITEMS.register(
        "reaperscale_blood_block", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.REAPERSCALE_BLOOD_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> REAPERSCALE_SOUL_BLOCK = ITEMS.register(
        "reaperscale_soul_block", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.REAPERSCALE_SOUL_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> REAPERSCALE_VIRIDIAN_BLOCK = ITEMS.register(
        "reaperscale_viridian_block", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.REAPERSCALE_VIRIDIAN_BLOCK.get(), new Item.Properties()));

    // ── Charred Block Items ────────────────────────────────────────────────────
    public static final RegistryObject<Item> CHARRED_NETHERRACK = ITEMS.register(
        "charred_netherrack", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.CHARRED_NETHERRACK.get(), new Item.Properties()));
    /**
     * Each charred block item mirrors the WaterDragonBlocks field of the same name. The id string
     * and the block field are paired by hand, so renaming one without the other leaves an item
     * whose name no longer matches the block it places.
     */
    public static final RegistryObject<Item> CHARRED_GRASS = ITEMS.register(
        "charred_grass", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.CHARRED_GRASS.get(), new Item.Properties()));
    public static final RegistryObject<Item> CHARRED_DIRT = ITEMS.register(
        "charred_dirt", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.CHARRED_DIRT.get(), new Item.Properties()));
    public static final RegistryObject<Item> CHARRED_DIRT_PATH = ITEMS.register(
        "charred_dirt_path", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.CHARRED_DIRT_PATH.get(), new Item.Properties()));
    public static final RegistryObject<Item> CHARRED_COBBLESTONE = ITEMS.register(
        "charred_cobblestone", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.CHARRED_COBBLESTONE.get(), new Item.Properties()));
    public static final RegistryObject<Item> CHARRED_STONE = ITEMS.register(
        "charred_stone", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.CHARRED_STONE.get(), new Item.Properties()));
    public static final RegistryObject<Item> CHARRED_GRAVEL = ITEMS.register(
        "charred_gravel", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.CHARRED_GRAVEL.get(), new Item.Properties()));

    // ── Dragonforge Block Items ────────────────────────────────────────────────
    public static final RegistryObject<Item> REAPER_DRAGONFORGE_CORE = ITEMS.register(
        "reaper_dragonforge_core", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.REAPER_DRAGONFORGE_CORE.get(), new Item.Properties()));
    /**
     * The dragonforge parts are plain BlockItems with default properties that only place their
     * block, so any forge behaviour must live in the blocks themselves.
     */
    public static final RegistryObject<Item> REAPER_DRAGONFORGE_INPUT = ITEMS.register(
        "reaper_dragonforge_input", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.REAPER_DRAGONFORGE_INPUT.get(), new Item.Properties()));
    public static final RegistryObject<Item> REAPER_DRAGONFORGE_BRICKS = ITEMS.register(
        "reaper_dragonforge_bricks", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.REAPER_DRAGONFORGE_BRICKS.get(), new Item.Properties()));

    // ── Eggs ───────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> REAPER_EGG_ASH = ITEMS.register(
        "reaper_egg_ash", () -> new ItemWaterDragonEgg(0));
    /**
     * The int given to ItemWaterDragonEgg counts 0 to 3 in the same ash, blood, soul, viridian
     * order used for scales and armor, so REAPER_EGG_BLOOD gets 1. A colour appended here would
     * take 4, and reordering the values would pair a name with a different number.
     */
    public static final RegistryObject<Item> REAPER_EGG_BLOOD = ITEMS.register(
        "reaper_egg_blood", () -> new ItemWaterDragonEgg(1));
    public static final RegistryObject<Item> REAPER_EGG_SOUL = ITEMS.register(
        "reaper_egg_soul", () -> new ItemWaterDragonEgg(2));
    public static final RegistryObject<Item> REAPER_EGG_VIRIDIAN = ITEMS.register(
        "reaper_egg_viridian", () -> new ItemWaterDragonEgg(3));

    // ── Drops ──────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> REAPER_BLOOD     = ITEMS.register("reaper_blood",     () -> new Item(new Item.Properties()));
    /**
     * REAPER_BLOOD and REAPER_HEART are bare Item instances with default Item.Properties. They
     * have no behaviour of their own and stack to the default of 64.
     */
    public static final RegistryObject<Item> REAPER_HEART     = ITEMS.register("reaper_heart",     () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> REAPER_FLESH     = ITEMS.register("reaper_flesh",     ItemReaperFlesh::new);
    public static final RegistryObject<Item> REAPER_SKULL     = ITEMS.register("reaper_skull",     ItemReaperDragonSkull::new);

    // ── Dragonsteel Ingot, Block and Armor ────────────────────────────────────
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_INGOT = ITEMS.register(
        "reaper_dragonsteel_ingot", () -> new Item(new Item.Properties()));
    /**
     * The dragonsteel block item follows the same deferred-block pattern as the scale blocks.
     * REAPER_DRAGONSTEEL_INGOT, registered just before it, is a bare Item like the drops.
     */
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_BLOCK = ITEMS.register(
        "reaper_dragonsteel_block", () -> new net.minecraft.world.item.BlockItem(WaterDragonBlocks.REAPER_DRAGONSTEEL_BLOCK.get(), new Item.Properties()));

    /**
     * The four dragonsteel pieces differ only in the ArmorItem.Type handed to
     * ReaperDragonsteelArmor, and that Type decides which equipment slot the piece is worn in. A
     * piece given the wrong Type would still register but sit in that Type's slot.
     */
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_HELMET = ITEMS.register(
        "reaper_dragonsteel_helmet", () -> new ReaperDragonsteelArmor(net.minecraft.world.item.ArmorItem.Type.HELMET));
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_CHESTPLATE = ITEMS.register(
        "reaper_dragonsteel_chestplate", () -> new ReaperDragonsteelArmor(net.minecraft.world.item.ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_LEGGINGS = ITEMS.register(
        "reaper_dragonsteel_leggings", () -> new ReaperDragonsteelArmor(net.minecraft.world.item.ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_BOOTS = ITEMS.register(
        "reaper_dragonsteel_boots", () -> new ReaperDragonsteelArmor(net.minecraft.world.item.ArmorItem.Type.BOOTS));

    // ── Reaper Scale Armor ────────────────────────────────────────────────────
    public static final RegistryObject<Item> REAPER_HELMET_ASH = ITEMS.register(
        "reaper_helmet_ash", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.HELMET));
    /**
     * ReaperScaleArmor takes only a Type, so the four colour sets here build identical objects
     * that differ by registry name alone. Nothing colour-specific can come from these constructor
     * calls.
     */
    public static final RegistryObject<Item> REAPER_CHESTPLATE_ASH = ITEMS.register(
        "reaper_chestplate_ash", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> REAPER_LEGGINGS_ASH = ITEMS.register(
        "reaper_leggings_ash", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> REAPER_BOOTS_ASH = ITEMS.register(
        "reaper_boots_ash", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.BOOTS));
    public static final RegistryObject<Item> REAPER_HELMET_BLOOD = ITEMS.register(
        "reaper_helmet_blood", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.HELMET));
    public static final RegistryObject<Item> REAPER_CHESTPLATE_BLOOD = ITEMS.register(
        "reaper_chestplate_blood", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> REAPER_LEGGINGS_BLOOD = ITEMS.register(
        "reaper_leggings_blood", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> REAPER_BOOTS_BLOOD = ITEMS.register(
        "reaper_boots_blood", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.BOOTS));
    public static final RegistryObject<Item> REAPER_HELMET_SOUL = ITEMS.register(
        "reaper_helmet_soul", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.HELMET));
    public static final RegistryObject<Item> REAPER_CHESTPLATE_SOUL = ITEMS.register(
        "reaper_chestplate_soul", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> REAPER_LEGGINGS_SOUL = ITEMS.register(
        "reaper_leggings_soul", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> REAPER_BOOTS_SOUL = ITEMS.register(
        "reaper_boots_soul", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.BOOTS));
    /**
     * The viridian set closes the ash, blood, soul, viridian order that the egg indices 0 to 3
     * also follow.
     */
    public static final RegistryObject<Item> REAPER_HELMET_VIRIDIAN = ITEMS.register(
        "reaper_helmet_viridian", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.HELMET));
    public static final RegistryObject<Item> REAPER_CHESTPLATE_VIRIDIAN = ITEMS.register(
        "reaper_chestplate_viridian", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> REAPER_LEGGINGS_VIRIDIAN = ITEMS.register(
        "reaper_leggings_viridian", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> REAPER_BOOTS_VIRIDIAN = ITEMS.register(
        "reaper_boots_viridian", () -> new ReaperScaleArmor(net.minecraft.world.item.ArmorItem.Type.BOOTS));

    // ── Music Discs ───────────────────────────────────────────────────────────
    public static final RegistryObject<Item> REAPER_MUSIC_DISC = ITEMS.register(
        "reaper_music_disc", () -> new ItemReaperMusicDisc());
    /**
     * Each disc class is built with no arguments, so anything a disc carries is fixed inside that
     * class. The supplier constructs one instance per registration.
     */
    public static final RegistryObject<Item> VOIDCALLING_MUSIC_DISC = ITEMS.register(
        "voidcalling_music_disc", () -> new ItemVoidcallingMusicDisc());
    public static final RegistryObject<Item> ATLANTIS_MUSIC_DISC = ITEMS.register(
        "atlantis_music_disc", () -> new ItemAtlantisMusicDisc());
    public static final RegistryObject<Item> HOLLOW_MUSIC_DISC = ITEMS.register(
        "hollow_music_disc", () -> new ItemHollowMusicDisc());

    // ── Dragonbone / Dragonsteel Tools ────────────────────────────────────────
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_SWORD = ITEMS.register(
        "reaper_dragonsteel_sword", () -> new ReaperDragonsteelSword());
    /**
     * The swords and tools are likewise built with no arguments, so whatever stats they have are
     * fixed inside their own classes rather than chosen here.
     */
    public static final RegistryObject<Item> REAPER_DRAGONBONE_SWORD = ITEMS.register(
        "reaper_dragonbone_sword", () -> new ReaperDragonboneSword());
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_AXE = ITEMS.register(
        "reaper_dragonsteel_axe", () -> new ReaperDragonsteelAxe());
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_PICKAXE = ITEMS.register(
        "reaper_dragonsteel_pickaxe", () -> new ReaperDragonsteelPickaxe());
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_SHOVEL = ITEMS.register(
        "reaper_dragonsteel_shovel", () -> new ReaperDragonsteelShovel());
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_HOE = ITEMS.register(
        "reaper_dragonsteel_hoe", () -> new ReaperDragonsteelHoe());

    // ── Dragonsteel Dragon Armor ───────────────────────────────────────────────
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_DRAGON_HEAD = ITEMS.register(
        "reaper_dragonsteel_dragon_head", () -> new WaterDragonDragonArmor("reaper", "head"));
    /**
     * All four dragon armor pieces pass the same first string, and the second string equals the
     * last word of each id: head, neck, body, tail. A new piece should keep its id and its second
     * string in step.
     */
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_DRAGON_NECK = ITEMS.register(
        "reaper_dragonsteel_dragon_neck", () -> new WaterDragonDragonArmor("reaper", "neck"));
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_DRAGON_BODY = ITEMS.register(
        "reaper_dragonsteel_dragon_body", () -> new WaterDragonDragonArmor("reaper", "body"));
    public static final RegistryObject<Item> REAPER_DRAGONSTEEL_DRAGON_TAIL = ITEMS.register(
        "reaper_dragonsteel_dragon_tail", () -> new WaterDragonDragonArmor("reaper", "tail"));
}
