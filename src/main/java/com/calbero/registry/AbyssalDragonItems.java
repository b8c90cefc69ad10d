/*
 * Registers the mod's abyssal-themed items under the "calbero" namespace through one deferred
 * item register. Every field is a lazy handle whose supplier runs only when Forge fires the item
 * registry event; until then calling get() on a field fails. Related pieces are declared through
 * small helpers (scale armour, dragonsteel armour, scales and block items), so each family shares
 * one construction path. Other registry classes read these handles lazily: the tool tier, for
 * example, resolves the dragonsteel ingot inside its repair supplier.
 */
package com.calbero.registry;

import com.calbero.item.AbyssalDragonboneSword;
import com.calbero.item.AbyssalDragonsteelArmor;
import com.calbero.item.AbyssalDragonsteelAxe;
import com.calbero.item.AbyssalDragonsteelHoe;
import com.calbero.item.AbyssalDragonsteelPickaxe;
import com.calbero.item.AbyssalDragonsteelShovel;
import com.calbero.item.AbyssalDragonsteelSword;
import com.calbero.item.AbyssalScaleArmor;
import com.calbero.item.AbyssalScaleItem;
import com.calbero.item.ItemAbyssalDragonEgg;
import com.calbero.item.ItemAbyssalDragonSkull;
import com.calbero.item.ItemBlackMatterMusicDisc;
import com.calbero.item.WaterDragonDragonArmor;

import net.minecraft.ChatFormatting;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AbyssalDragonItems {
    /**
     * Shared sink for every entry below; each register call only records an id and a supplier, and
     * nothing is built until the register is attached to the mod event bus and the item event
     * fires.
     */
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "calbero");

    /**
     * The entity type is passed as its registry handle rather than a resolved value, so the egg
     * can be declared before entities exist; the two ints are the egg's primary and secondary
     * colours.
     */
    public static final RegistryObject<Item> ABYSSAL_DRAGON_SPAWN_EGG =
        ITEMS.register("abyssal_dragon_spawn_egg",
            () -> new ForgeSpawnEggItem(WaterDragonEntities.ABYSSAL_DRAGON,
                0xFFFF, 0x1A1A2E, new Item.Properties()));

    // Abyssal Scale Armor Set (4 variants × 4 pieces = 16 items)
    public static final RegistryObject<Item> ABYSSAL_HELMET_PEARL = registerArmor("abyssal_helmet_pearl", ArmorItem.Type.HELMET);
    /**
     * Each armour helper call passes only the slot type to AbyssalScaleArmor, so within this call
     * the pearl, void, chorus and floral sets differ only by their registry id.
     */
    public static final RegistryObject<Item> ABYSSAL_CHESTPLATE_PEARL = registerArmor("abyssal_chestplate_pearl", ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> ABYSSAL_LEGGINGS_PEARL = registerArmor("abyssal_leggings_pearl", ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> ABYSSAL_BOOTS_PEARL = registerArmor("abyssal_boots_pearl", ArmorItem.Type.BOOTS);

    public static final RegistryObject<Item> ABYSSAL_HELMET_VOID = registerArmor("abyssal_helmet_void", ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> ABYSSAL_CHESTPLATE_VOID = registerArmor("abyssal_chestplate_void", ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> ABYSSAL_LEGGINGS_VOID = registerArmor("abyssal_leggings_void", ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> ABYSSAL_BOOTS_VOID = registerArmor("abyssal_boots_void", ArmorItem.Type.BOOTS);

    public static final RegistryObject<Item> ABYSSAL_HELMET_CHORUS = registerArmor("abyssal_helmet_chorus", ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> ABYSSAL_CHESTPLATE_CHORUS = registerArmor("abyssal_chestplate_chorus", ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> ABYSSAL_LEGGINGS_CHORUS = registerArmor("abyssal_leggings_chorus", ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> ABYSSAL_BOOTS_CHORUS = registerArmor("abyssal_boots_chorus", ArmorItem.Type.BOOTS);

    public static final RegistryObject<Item> ABYSSAL_HELMET_FLORAL = registerArmor("abyssal_helmet_floral", ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> ABYSSAL_CHESTPLATE_FLORAL = registerArmor("abyssal_chestplate_floral", ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> ABYSSAL_LEGGINGS_FLORAL = registerArmor("abyssal_leggings_floral", ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> ABYSSAL_BOOTS_FLORAL = registerArmor("abyssal_boots_floral", ArmorItem.Type.BOOTS);

    // Abyssal Scales
    public static final RegistryObject<Item> ABYSSAL_SCALE_PEARL = registerScale("abyssal_scale_pearl");
    /**
     * All four colour variants use the same AbyssalScaleItem constructor with default properties;
     * the variant name exists only in the id.
     */
    public static final RegistryObject<Item> ABYSSAL_SCALE_VOID = registerScale("abyssal_scale_void");
    public static final RegistryObject<Item> ABYSSAL_SCALE_CHORUS = registerScale("abyssal_scale_chorus");
    public static final RegistryObject<Item> ABYSSAL_SCALE_FLORAL = registerScale("abyssal_scale_floral");

    // Abyssal Blood & Heart
    public static final RegistryObject<Item> ABYSSAL_BLOOD =
        ITEMS.register("abyssal_blood",
            () -> new Item(new Item.Properties()));
    /**
     * A plain item with default properties and no behaviour of its own in this class.
     */
    public static final RegistryObject<Item> ABYSSAL_DRAGON_HEART =
        ITEMS.register("abyssal_dragon_heart",
            () -> new Item(new Item.Properties()));

    // Abyssal Dragon Flesh (food that gives Corrupted Heart to players who eat it)
    public static final RegistryObject<Item> ABYSSAL_DRAGON_FLESH =
        ITEMS.register("abyssal_dragon_flesh",
            () -> new Item(new Item.Properties()
                .m_41489_(new FoodProperties.Builder()
                    .m_38760_(8).m_38758_(0.8f).m_38757_().m_38767_())) {
                // Overrides the hook that runs when the food is finished, so the effect is added
                // on top of the normal eating result.
                @Override
                public ItemStack m_5922_(ItemStack stack, Level level,
                        LivingEntity entity) {
                    // The superclass call runs first so the usual food handling on the stack
                    // happens before the effect, and its returned stack is what the caller gets
                    // back.
                    ItemStack result = super.m_5922_(stack, level, entity);
                    // The effect is applied only on the logical server and only when the eater is
                    // a player; other living entities that finish the food get the ordinary result
                    // with no effect.
                    if (!level.f_46443_ && entity instanceof Player) {
                        // A duration of 400 ticks lasts 20 seconds at the standard 20 ticks per
                        // second, and amplifier 0 is the first level of the effect.
                        entity.m_7292_(new MobEffectInstance(
                            WaterDragonEffects.CORRUPTED_HEART.get(), 400, 0));
                    }
                    return result;
                }
            });

    // Abyssal Dragon Skull
    public static final RegistryObject<Item> ABYSSAL_DRAGON_SKULL =
        ITEMS.register("abyssal_dragon_skull",
            () -> new ItemAbyssalDragonSkull(new Item.Properties()));

    // Abyssal Dragon Eggs (4 variants)
    public static final RegistryObject<Item> ABYSSAL_EGG_PEARL =
        ITEMS.register("abyssal_egg_pearl",
            () -> new ItemAbyssalDragonEgg("Pearl", ChatFormatting.AQUA, 0));
    /**
     * The last int is the variant index: pearl 0, void 1, chorus 2, floral 3. Chorus and floral
     * share the LIGHT_PURPLE formatting, so only this index and the name tell them apart.
     */
    public static final RegistryObject<Item> ABYSSAL_EGG_VOID =
        ITEMS.register("abyssal_egg_void",
            () -> new ItemAbyssalDragonEgg("Void", ChatFormatting.DARK_PURPLE, 1));
    public static final RegistryObject<Item> ABYSSAL_EGG_CHORUS =
        ITEMS.register("abyssal_egg_chorus",
            () -> new ItemAbyssalDragonEgg("Chorus", ChatFormatting.LIGHT_PURPLE, 2));
    /**
     * The ABYSSAL_DRAGON_EGG alias that follows is the same handle object as the pearl egg, not a
     * separate registration, so it adds no registry entry.
     */
    public static final RegistryObject<Item> ABYSSAL_EGG_FLORAL =
        ITEMS.register("abyssal_egg_floral",
            () -> new ItemAbyssalDragonEgg("Floral", ChatFormatting.LIGHT_PURPLE, 3));
    // Points to the Pearl egg
    public static final RegistryObject<Item> ABYSSAL_DRAGON_EGG = ABYSSAL_EGG_PEARL;

    // Abyssal Dragonsteel Items
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_INGOT =
        ITEMS.register("abyssal_dragonsteel_ingot",
            () -> new Item(new Item.Properties()));
    /**
     * Tools take no properties argument here; each item class builds its own. The ingot registered
     * just above is the repair ingredient the abyssal tool tiers resolve lazily.
     */
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_SWORD =
        ITEMS.register("abyssal_dragonsteel_sword",
            () -> new AbyssalDragonsteelSword());
    public static final RegistryObject<Item> ABYSSAL_DRAGONBONE_SWORD =
        ITEMS.register("abyssal_dragonbone_sword",
            () -> new AbyssalDragonboneSword());
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_AXE =
        ITEMS.register("abyssal_dragonsteel_axe",
            () -> new AbyssalDragonsteelAxe());
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_PICKAXE =
        ITEMS.register("abyssal_dragonsteel_pickaxe",
            () -> new AbyssalDragonsteelPickaxe());
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_SHOVEL =
        ITEMS.register("abyssal_dragonsteel_shovel",
            () -> new AbyssalDragonsteelShovel());
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_HOE =
        ITEMS.register("abyssal_dragonsteel_hoe",
            () -> new AbyssalDragonsteelHoe());

    // Abyssal Dragonsteel Armour
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_HELMET =
        registerDragonsteelArmor("abyssal_dragonsteel_helmet", ArmorItem.Type.HELMET);
    /**
     * Dragonsteel armour goes through its own helper so it uses AbyssalDragonsteelArmor instead of
     * the scale armour class.
     */
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_CHESTPLATE =
        registerDragonsteelArmor("abyssal_dragonsteel_chestplate", ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_LEGGINGS =
        registerDragonsteelArmor("abyssal_dragonsteel_leggings", ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_BOOTS =
        registerDragonsteelArmor("abyssal_dragonsteel_boots", ArmorItem.Type.BOOTS);

    // Abyssal Dragonsteel Dragon Armour
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_DRAGON_HEAD =
        ITEMS.register("abyssal_dragonsteel_dragon_head",
            () -> new WaterDragonDragonArmor("abyssal", "head"));
    /**
     * Every dragon armour piece shares the "abyssal" material string and differs only in the
     * body-part string passed second.
     */
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_DRAGON_NECK =
        ITEMS.register("abyssal_dragonsteel_dragon_neck",
            () -> new WaterDragonDragonArmor("abyssal", "neck"));
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_DRAGON_BODY =
        ITEMS.register("abyssal_dragonsteel_dragon_body",
            () -> new WaterDragonDragonArmor("abyssal", "body"));
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_DRAGON_TAIL =
        ITEMS.register("abyssal_dragonsteel_dragon_tail",
            () -> new WaterDragonDragonArmor("abyssal", "tail"));

    // Abyssal Dragonsteel Block
    public static final RegistryObject<Item> ABYSSAL_DRAGONSTEEL_BLOCK =
        registerBlockItem("abyssal_dragonsteel_block", AbyssalBlocks.ABYSSAL_DRAGONSTEEL_BLOCK);

    // Black Matter Music Disc
    public static final RegistryObject<Item> BLACK_MATTER_MUSIC_DISC = ITEMS.register(
        "black_matter_music_disc",
        () -> new ItemBlackMatterMusicDisc());

    // Dragonforge Block Items
    public static final RegistryObject<Item> ABYSSAL_DRAGONFORGE_CORE =
        registerBlockItem("abyssal_dragonforge_core", WaterDragonBlocks.ABYSSAL_DRAGONFORGE_CORE);
    /**
     * The forge pieces take their blocks from WaterDragonBlocks, while the dragonsteel and scale
     * blocks come from AbyssalBlocks, so both block registers must be active.
     */
    public static final RegistryObject<Item> ABYSSAL_DRAGONFORGE_INPUT =
        registerBlockItem("abyssal_dragonforge_input", WaterDragonBlocks.ABYSSAL_DRAGONFORGE_INPUT);
    public static final RegistryObject<Item> ABYSSAL_DRAGONFORGE_BRICKS =
        registerBlockItem("abyssal_dragonforge_bricks", WaterDragonBlocks.ABYSSAL_DRAGONFORGE_BRICKS);

    // Abyssal Scale Blocks (4 variants)
    public static final RegistryObject<Item> ABYSSALSCALE_PEARL_BLOCK =
        registerBlockItem("abyssalscale_pearl_block", AbyssalBlocks.ABYSSALSCALE_PEARL_BLOCK);
    /**
     * Each scale block item wraps the matching AbyssalBlocks entry; the item id and block handle
     * are paired by hand, so renaming one needs the other changed too.
     */
    public static final RegistryObject<Item> ABYSSALSCALE_VOID_BLOCK =
        registerBlockItem("abyssalscale_void_block", AbyssalBlocks.ABYSSALSCALE_VOID_BLOCK);
    public static final RegistryObject<Item> ABYSSALSCALE_CHORUS_BLOCK =
        registerBlockItem("abyssalscale_chorus_block", AbyssalBlocks.ABYSSALSCALE_CHORUS_BLOCK);
    public static final RegistryObject<Item> ABYSSALSCALE_FLORAL_BLOCK =
        registerBlockItem("abyssalscale_floral_block", AbyssalBlocks.ABYSSALSCALE_FLORAL_BLOCK);

    // === Helpers ===

    private static RegistryObject<Item> registerArmor(String id, ArmorItem.Type type) {
        // Only the slot type reaches the armour class; the id is used solely as the registry name.
        return ITEMS.register(id, () -> new AbyssalScaleArmor(type));
    }

    private static RegistryObject<Item> registerDragonsteelArmor(
            String id, ArmorItem.Type type) {
        // Same shape as registerArmor but builds AbyssalDragonsteelArmor, keeping the two armour
        // families on separate classes.
        return ITEMS.register(id,
            () -> new AbyssalDragonsteelArmor(type));
    }

    private static RegistryObject<Item> registerScale(String id) {
        // Shared factory for the four scale variants, each with fresh default properties.
        return ITEMS.register(id, () -> new AbyssalScaleItem(new Item.Properties()));
    }

    private static RegistryObject<Item> registerBlockItem(String id,
            RegistryObject<Block> block) {
        // block.get() is called inside the supplier, not at declaration, so it runs during item
        // registration, which Forge performs after blocks exist; resolving it eagerly would fail
        // at class load.
        return ITEMS.register(id,
            () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
