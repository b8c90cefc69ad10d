/*
 * Declares the mod's items as deferred registrations. Each static field passes a path and a
 * constructor supplier to one shared DeferredRegister and keeps the RegistryObject handle that
 * other code reads with get(). No item is built while this class initialises. Forge calls each
 * supplier once during item registration, and that only happens after ITEMS has been attached to
 * the mod event bus. Block items look up their blocks from WaterDragonBlocks inside the supplier,
 * and spawn eggs hold entity handles from WaterDragonEntities, so neither table is read before its
 * own registry has filled. Items of the same class are told apart only by their path and the
 * numbers or strings passed to their constructors.
 */
package com.calbero.registry;

import com.calbero.item.AmethystArmor;
import com.calbero.item.AmethystAxe;
import com.calbero.item.AmethystHoe;
import com.calbero.item.AmethystPickaxe;
import com.calbero.item.AmethystShovel;
import com.calbero.item.AmethystSword;
import com.calbero.item.AquamarineArmor;
import com.calbero.item.AquamarineAxe;
import com.calbero.item.AquamarineHoe;
import com.calbero.item.AquamarinePickaxe;
import com.calbero.item.AquamarineShovel;
import com.calbero.item.AquamarineStaff;
import com.calbero.item.AquamarineSword;
import com.calbero.item.DreadmetalArmor;
import com.calbero.item.GlacititeArmor;
import com.calbero.item.GlacititeTemplate;
import com.calbero.item.HeroArmor;
import com.calbero.item.HeroTemplate;
import com.calbero.item.ItemAegis;
import com.calbero.item.ItemDeathOfTheLastStarMusicDisc;
import com.calbero.item.ItemDragonAxe;
import com.calbero.item.ItemDragonDagger;
import com.calbero.item.ItemDragonsReach;
import com.calbero.item.ItemDragonslayer;
import com.calbero.item.ItemDreadShield;
import com.calbero.item.ItemHeroShield;
import com.calbero.item.ItemMarigoldMusicDisc;
import com.calbero.item.ItemOrion;
import com.calbero.item.ItemPrimalDragonMeal;
import com.calbero.item.ItemSpeakThatThouShallBleedMusicDisc;
import com.calbero.item.ItemWaterDragonEgg;
import com.calbero.item.ItemWaterDragonFlesh;
import com.calbero.item.ItemWaterDragonSkull;
import com.calbero.item.ItemWyrmbreaker;
import com.calbero.item.PelagiumArmor;
import com.calbero.item.RubyArmor;
import com.calbero.item.RubyAxe;
import com.calbero.item.RubyHoe;
import com.calbero.item.RubyPickaxe;
import com.calbero.item.RubyShovel;
import com.calbero.item.RubySword;
import com.calbero.item.SapphireArmor;
import com.calbero.item.SapphireAxe;
import com.calbero.item.SapphireHoe;
import com.calbero.item.SapphirePickaxe;
import com.calbero.item.SapphireShovel;
import com.calbero.item.SapphireSword;
import com.calbero.item.UmbraciteArmor;
import com.calbero.item.UmbraciteSword;
import com.calbero.item.WaterDragonDragonArmor;
import com.calbero.item.WaterDragonScaleArmor;
import com.calbero.item.WaterDragonScaleItem;
import com.calbero.item.WaterDragonSteelArmor;
import com.calbero.item.WaterDragonSteelAxe;
import com.calbero.item.WaterDragonSteelHoe;
import com.calbero.item.WaterDragonSteelPickaxe;
import com.calbero.item.WaterDragonSteelShovel;
import com.calbero.item.WaterDragonSteelSword;
import com.calbero.item.WaterDragonboneSword;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static fields and no methods; the fields are assigned top to bottom when the class
 * initialises, and that is also the order in which their suppliers are queued on ITEMS.
 */
public class WaterDragonItems {

    /**
     * This must stay above every ITEMS.register call: statics initialise in text order, so an
     * earlier use would fail to compile by simple name, or see null if qualified. The namespace
     * prefixes every path, so "ruby" becomes calbero:ruby. Each path must be unique, because
     * DeferredRegister rejects a second registration under the same name. The spawn eggs below
     * take the RegistryObject from WaterDragonEntities instead of the resolved type, so they can
     * be built before the entity is looked up. Their two hex ints are the egg's base and spot
     * tints.
     */
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "calbero");

    // ── Spawn Egg ─────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> WATER_DRAGON_SPAWN_EGG = ITEMS.register(
        "water_dragon_spawn_egg",
        () -> new ForgeSpawnEggItem(WaterDragonEntities.WATER_DRAGON,
            0x1A3C5E, 0x40E0D0, new Item.Properties())
    );
    
    // ── Spawn Egg ─────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> DREAD_QUEEN_SPAWN_EGG = ITEMS.register(
        "dread_queen_spawn_egg",
        () -> new ForgeSpawnEggItem(WaterDragonEntities.DREAD_QUEEN,
            0x15182B, 0x8DA9C7, new Item.Properties())
    );

    // ── Dread Shield ──────────────────────────────────────────────────────────
    public static final RegistryObject<Item> DREAD_SHIELD = ITEMS.register(
    	"dread_shield",
        ItemDreadShield::new
    );
    
    // ── Scales ────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> WATER_DRAGON_SCALE_INDIGO = ITEMS.register(
        "water_dragon_scale_indigo",
        () -> new WaterDragonScaleItem(new Item.Properties())
    );
    /**
     * The sand, aquamarine and coral scales are built exactly like indigo, from one class with
     * default properties, so anything that must tell them apart has to go by registry path or
     * RegistryObject field.
     */
    public static final RegistryObject<Item> WATER_DRAGON_SCALE_SAND = ITEMS.register(
        "water_dragon_scale_sand",
        () -> new WaterDragonScaleItem(new Item.Properties())
    );
    /**
     * Each supplier creates its own Item.Properties; a builder shared between suppliers would let
     * a setting made for one item carry over to every other item built from it.
     */
    public static final RegistryObject<Item> WATER_DRAGON_SCALE_AQUAMARINE = ITEMS.register(
        "water_dragon_scale_aquamarine",
        () -> new WaterDragonScaleItem(new Item.Properties())
    );
    /**
     * Coral closes the colour order indigo, sand, aquamarine, coral, which the eggs, skulls, scale
     * armor sets and scale storage blocks below all repeat.
     */
    public static final RegistryObject<Item> WATER_DRAGON_SCALE_CORAL = ITEMS.register(
        "water_dragon_scale_coral",
        () -> new WaterDragonScaleItem(new Item.Properties())
    );

    // ── Eggs ──────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> WATER_DRAGON_EGG_INDIGO = ITEMS.register(
        "water_dragon_egg_indigo",
        () -> new ItemWaterDragonEgg(0)
    );
    /**
     * The int given to ItemWaterDragonEgg is the position in that colour order: indigo 0, sand 1,
     * aquamarine 2, coral 3. Nothing in this class checks that an index matches its path, so a new
     * colour needs both the next free index and a matching name.
     */
    public static final RegistryObject<Item> WATER_DRAGON_EGG_SAND = ITEMS.register(
        "water_dragon_egg_sand",
        () -> new ItemWaterDragonEgg(1)
    );
    /**
     * Aquamarine takes index 2; swapping two indices would give each egg the other's value while
     * it keeps its own path.
     */
    public static final RegistryObject<Item> WATER_DRAGON_EGG_AQUAMARINE = ITEMS.register(
        "water_dragon_egg_aquamarine",
        () -> new ItemWaterDragonEgg(2)
    );
    /**
     * Coral takes 3, so egg indices in use run from 0 to 3 with no gap or repeat.
     */
    public static final RegistryObject<Item> WATER_DRAGON_EGG_CORAL = ITEMS.register(
        "water_dragon_egg_coral",
        () -> new ItemWaterDragonEgg(3)
    );

    // ── Heart & Primal Dragon Meal ────────────────────────────────────────────
    public static final RegistryObject<Item> WATER_DRAGON_HEART = ITEMS.register(
    	    "water_dragon_heart",
    	    () -> new Item(new Item.Properties())
    	);
    /**
     * The heart above is a plain Item, but the meal has its own class, which receives its
     * properties from here instead of building them itself.
     */
    public static final RegistryObject<Item> PRIMAL_DRAGON_MEAL = ITEMS.register(
        "primal_dragon_meal",
        () -> new ItemPrimalDragonMeal(new Item.Properties())
    );

    // ── Blood ─────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> WATER_DRAGON_BLOOD = ITEMS.register(
        "water_dragon_blood",
        () -> new Item(new Item.Properties())
    );

    // ── Flesh ────────────────────
    public static final RegistryObject<Item> WATER_DRAGON_FLESH = ITEMS.register(
        "water_dragon_flesh",
        () -> new ItemWaterDragonFlesh()
    );
    
    // ── Skulls ────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> WATER_DRAGON_SKULL_INDIGO = ITEMS.register(
        "water_dragon_skull_indigo",
        () -> new ItemWaterDragonSkull(0)
    );
    /**
     * Skull indices follow the same 0 to 3 colour order as the eggs, so skull 1 and egg 1 both
     * carry the sand path.
     */
    public static final RegistryObject<Item> WATER_DRAGON_SKULL_SAND = ITEMS.register(
        "water_dragon_skull_sand",
        () -> new ItemWaterDragonSkull(1)
    );
    public static final RegistryObject<Item> WATER_DRAGON_SKULL_AQUAMARINE = ITEMS.register(
        "water_dragon_skull_aquamarine",
        () -> new ItemWaterDragonSkull(2)
    );
    public static final RegistryObject<Item> WATER_DRAGON_SKULL_CORAL = ITEMS.register(
        "water_dragon_skull_coral",
        () -> new ItemWaterDragonSkull(3)
    );
    
    // ── Dragon Scale Armor — Indigo ───────────────────────────────────────────
    public static final RegistryObject<Item> WATER_DRAGON_HELMET_INDIGO =
        ITEMS.register("water_dragon_helmet_indigo", () -> new WaterDragonScaleArmor(ArmorItem.Type.HELMET));
    /**
     * WaterDragonScaleArmor receives only the slot, so the call for any given slot is identical in
     * all four colour sets, and in this class the sets differ only by registry path.
     */
    public static final RegistryObject<Item> WATER_DRAGON_CHESTPLATE_INDIGO =
        ITEMS.register("water_dragon_chestplate_indigo", () -> new WaterDragonScaleArmor(ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> WATER_DRAGON_LEGGINGS_INDIGO =
        ITEMS.register("water_dragon_leggings_indigo", () -> new WaterDragonScaleArmor(ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> WATER_DRAGON_BOOTS_INDIGO =
        ITEMS.register("water_dragon_boots_indigo", () -> new WaterDragonScaleArmor(ArmorItem.Type.BOOTS));

    // ── Dragon Scale Armor — Sand ─────────────────────────────────────────────
    public static final RegistryObject<Item> WATER_DRAGON_HELMET_SAND =
        ITEMS.register("water_dragon_helmet_sand", () -> new WaterDragonScaleArmor(ArmorItem.Type.HELMET));
    /**
     * Each colour set lists helmet, chestplate, leggings and boots in that order; leaving one out
     * would only leave that piece unregistered, with no error raised here.
     */
    public static final RegistryObject<Item> WATER_DRAGON_CHESTPLATE_SAND =
        ITEMS.register("water_dragon_chestplate_sand", () -> new WaterDragonScaleArmor(ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> WATER_DRAGON_LEGGINGS_SAND =
        ITEMS.register("water_dragon_leggings_sand", () -> new WaterDragonScaleArmor(ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> WATER_DRAGON_BOOTS_SAND =
        ITEMS.register("water_dragon_boots_sand", () -> new WaterDragonScaleArmor(ArmorItem.Type.BOOTS));

    // ── Dragon Scale Armor — Aquamarine ──────────────────────────────────────
    public static final RegistryObject<Item> WATER_DRAGON_HELMET_AQUAMARINE =
        ITEMS.register("water_dragon_helmet_aquamarine", () -> new WaterDragonScaleArmor(ArmorItem.Type.HELMET));
    /**
     * This aquamarine is the dragon-scale colour. AquamarineArmor further down is a separate class
     * under the plain aquamarine_ prefix.
     */
    public static final RegistryObject<Item> WATER_DRAGON_CHESTPLATE_AQUAMARINE =
        ITEMS.register("water_dragon_chestplate_aquamarine", () -> new WaterDragonScaleArmor(ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> WATER_DRAGON_LEGGINGS_AQUAMARINE =
        ITEMS.register("water_dragon_leggings_aquamarine", () -> new WaterDragonScaleArmor(ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> WATER_DRAGON_BOOTS_AQUAMARINE =
        ITEMS.register("water_dragon_boots_aquamarine", () -> new WaterDragonScaleArmor(ArmorItem.Type.BOOTS));

    // ── Dragon Scale Armor — Coral ────────────────────────────────────────────
    public static final RegistryObject<Item> WATER_DRAGON_HELMET_CORAL =
        ITEMS.register("water_dragon_helmet_coral", () -> new WaterDragonScaleArmor(ArmorItem.Type.HELMET));
    /**
     * The coral set brings the scale armor to sixteen entries: four colours times four slots.
     */
    public static final RegistryObject<Item> WATER_DRAGON_CHESTPLATE_CORAL =
        ITEMS.register("water_dragon_chestplate_coral", () -> new WaterDragonScaleArmor(ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> WATER_DRAGON_LEGGINGS_CORAL =
        ITEMS.register("water_dragon_leggings_coral", () -> new WaterDragonScaleArmor(ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> WATER_DRAGON_BOOTS_CORAL =
        ITEMS.register("water_dragon_boots_coral", () -> new WaterDragonScaleArmor(ArmorItem.Type.BOOTS));

	// Dragonsteel 
	public static final RegistryObject<Item> WATER_DRAGONSTEEL_INGOT = ITEMS.register("water_dragonsteel_ingot",
			() -> new Item(new Item.Properties()));

	/**
	 * get() runs inside the lambda, which Forge calls during item registration after blocks are
	 * registered. Moving it outside the supplier would run it at class load, before
	 * WATER_DRAGONSTEEL_BLOCK holds a value, and it would throw.
	 */
	public static final RegistryObject<Item> WATER_DRAGONSTEEL_BLOCK = ITEMS.register("water_dragonsteel_block",
			() -> new BlockItem(WaterDragonBlocks.WATER_DRAGONSTEEL_BLOCK.get(), new Item.Properties()));

	/**
	 * Dragonsteel armor uses the same slot-only constructor pattern as the scale sets, one piece
	 * per ArmorItem.Type.
	 */
	public static final RegistryObject<Item> WATER_DRAGONSTEEL_HELMET = ITEMS.register("water_dragonsteel_helmet",
			() -> new WaterDragonSteelArmor(ArmorItem.Type.HELMET));
	public static final RegistryObject<Item> WATER_DRAGONSTEEL_CHESTPLATE = ITEMS.register(
			"water_dragonsteel_chestplate", () -> new WaterDragonSteelArmor(ArmorItem.Type.CHESTPLATE));
	public static final RegistryObject<Item> WATER_DRAGONSTEEL_LEGGINGS = ITEMS.register("water_dragonsteel_leggings",
			() -> new WaterDragonSteelArmor(ArmorItem.Type.LEGGINGS));
	public static final RegistryObject<Item> WATER_DRAGONSTEEL_BOOTS = ITEMS.register("water_dragonsteel_boots",
			() -> new WaterDragonSteelArmor(ArmorItem.Type.BOOTS));
	/**
	 * A constructor reference such as WaterDragonSteelSword::new needs a no-argument constructor
	 * and behaves the same as the () -> new ... lambdas used elsewhere.
	 */
	public static final RegistryObject<Item> WATER_DRAGONSTEEL_SWORD = ITEMS.register("water_dragonsteel_sword",
			WaterDragonSteelSword::new);
	public static final RegistryObject<Item> WATER_DRAGONSTEEL_AXE = ITEMS.register("water_dragonsteel_axe",
			WaterDragonSteelAxe::new);
	public static final RegistryObject<Item> WATER_DRAGONSTEEL_PICKAXE = ITEMS.register("water_dragonsteel_pickaxe",
			WaterDragonSteelPickaxe::new);
	public static final RegistryObject<Item> WATER_DRAGONSTEEL_SHOVEL = ITEMS.register("water_dragonsteel_shovel",
			WaterDragonSteelShovel::new);
	public static final RegistryObject<Item> WATER_DRAGONSTEEL_HOE = ITEMS.register("water_dragonsteel_hoe",
			WaterDragonSteelHoe::new);
	/**
	 * Registered after the dragonsteel tools, but built by its own class with no tier or slot
	 * argument.
	 */
	public static final RegistryObject<Item> WATER_DRAGONBONE_SWORD = ITEMS.register("water_dragonbone_sword",
			() -> new WaterDragonboneSword());

	// ── Arsenal Weapons ───────────────────────────────────────────────────────
	public static final boolean ARSENAL_WEAPONS_ENABLED = true;

	// ── Weapons ───────────────────────────────────────────────────────────────
	public static final RegistryObject<Item> AEGIS        = ITEMS.register("aegis",        ItemAegis::new);
	/**
	 * The weapon table uses constructor references, so each weapon class fixes its own stats; the
	 * paths here are the field names in lower case, e.g. DRAGONS_REACH becomes dragons_reach.
	 */
	public static final RegistryObject<Item> ORION        = ITEMS.register("orion",        ItemOrion::new);
	public static final RegistryObject<Item> DRAGON_AXE   = ITEMS.register("dragon_axe",   ItemDragonAxe::new);
	public static final RegistryObject<Item> DRAGONS_REACH = ITEMS.register("dragons_reach", ItemDragonsReach::new);
	public static final RegistryObject<Item> DRAGON_DAGGER = ITEMS.register("dragon_dagger", ItemDragonDagger::new);
	public static final RegistryObject<Item> DRAGONSLAYER = ITEMS.register("dragonslayer", ItemDragonslayer::new);
	public static final RegistryObject<Item> WYRMBREAKER = ITEMS.register("wyrmbreaker", ItemWyrmbreaker::new);

	// Music discs
	public static final RegistryObject<Item> DEATH_OF_THE_LAST_STAR_MUSIC_DISC = ITEMS.register("death_of_the_last_star_music_disc", 
	    () -> { return new ItemDeathOfTheLastStarMusicDisc(); });
	/**
	 * A block-bodied lambda that returns a new disc is equivalent to the expression form; Forge
	 * still calls it once and gets one instance.
	 */
	public static final RegistryObject<Item> SPEAK_THAT_THOU_SHALL_BLEED_MUSIC_DISC = ITEMS.register("speak_that_thou_shall_bleed_music_disc", 
		    () -> { return new ItemSpeakThatThouShallBleedMusicDisc(); });
	public static final RegistryObject<Item> MARIGOLD_MUSIC_DISC = ITEMS.register("marigold_music_disc", 
		    () -> { return new ItemMarigoldMusicDisc(); });
	
	// Pelagium
	public static final RegistryObject<Item> PELAGIUM_INGOT = ITEMS.register("pelagium_ingot", 
		    () -> new Item(new Item.Properties()));
	/**
	 * Raw pelagium, the nugget and the ingot are plain Items whose only identity is their path;
	 * nothing in this class links one to another.
	 */
	public static final RegistryObject<Item> PELAGIUM_NUGGET = ITEMS.register("pelagium_nugget", 
		    () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> RAW_PELAGIUM = ITEMS.register("raw_pelagium", 
		    () -> new Item(new Item.Properties()));
	/**
	 * The storage blocks, piles and ores are BlockItems, and each reads its block inside the
	 * supplier for the same ordering reason as the dragonsteel block.
	 */
	public static final RegistryObject<Item> PELAGIUM_BLOCK = ITEMS.register("pelagium_block", 
		    () -> new BlockItem(WaterDragonBlocks.PELAGIUM_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> RAW_PELAGIUM_BLOCK = ITEMS.register("raw_pelagium_block", 
		    () -> new BlockItem(WaterDragonBlocks.RAW_PELAGIUM_BLOCK.get(), new Item.Properties()));
        /**
         * UMBRACITE_PILE sits in the pelagium group; a field's position only changes when its
         * supplier is queued, not its id or how it is looked up.
         */
        public static final RegistryObject<Item> PELAGIUM_PILE = ITEMS.register("pelagium_pile", 
		    () -> new BlockItem(WaterDragonBlocks.PELAGIUM_PILE.get(), new Item.Properties()));
        public static final RegistryObject<Item> UMBRACITE_PILE = ITEMS.register("umbracite_pile", 
		    () -> new BlockItem(WaterDragonBlocks.UMBRACITE_PILE.get(), new Item.Properties()));
	public static final RegistryObject<Item> PELAGIUM_ORE = ITEMS.register("pelagium_ore", 
		    () -> new BlockItem(WaterDragonBlocks.PELAGIUM_ORE.get(), new Item.Properties()));
	/**
	 * The plain and deepslate ores wrap two distinct blocks, so each needs its own item entry even
	 * though they share one material.
	 */
	public static final RegistryObject<Item> DEEPSLATE_PELAGIUM_ORE = ITEMS.register("deepslate_pelagium_ore", 
		    () -> new BlockItem(WaterDragonBlocks.DEEPSLATE_PELAGIUM_ORE.get(), new Item.Properties()));
	// Pelagium armor
	public static final RegistryObject<Item> PELAGIUM_HELMET = ITEMS.register("pelagium_helmet", 
			() -> new PelagiumArmor(ArmorItem.Type.HELMET));
	/**
	 * Pelagium armor uses the slot constructor, but the pelagium tools further down are built from
	 * vanilla item classes with their numbers given here.
	 */
	public static final RegistryObject<Item> PELAGIUM_CHESTPLATE = ITEMS.register("pelagium_chestplate", 
			() -> new PelagiumArmor(ArmorItem.Type.CHESTPLATE));
	public static final RegistryObject<Item> PELAGIUM_LEGGINGS = ITEMS.register("pelagium_leggings", 
			() -> new PelagiumArmor(ArmorItem.Type.LEGGINGS));
	public static final RegistryObject<Item> PELAGIUM_BOOTS = ITEMS.register("pelagium_boots", 
			() -> new PelagiumArmor(ArmorItem.Type.BOOTS));
	// Hero armor
	public static final RegistryObject<Item> HERO_TEMPLATE = ITEMS.register("hero_template", 
			() -> new HeroTemplate());
	/**
	 * Each hero armor piece is a HeroArmor built for one slot, registered directly after
	 * HeroTemplate.
	 */
	public static final RegistryObject<Item> HERO_HELMET = ITEMS.register("hero_helmet", 
			() -> new HeroArmor(ArmorItem.Type.HELMET));
	public static final RegistryObject<Item> HERO_CHESTPLATE = ITEMS.register("hero_chestplate", 
			() -> new HeroArmor(ArmorItem.Type.CHESTPLATE));
	public static final RegistryObject<Item> HERO_LEGGINGS = ITEMS.register("hero_leggings", 
			() -> new HeroArmor(ArmorItem.Type.LEGGINGS));
	public static final RegistryObject<Item> HERO_BOOTS = ITEMS.register("hero_boots", 
			() -> new HeroArmor(ArmorItem.Type.BOOTS));
	//shield
	public static final RegistryObject<Item> HERO_SHIELD = ITEMS.register("hero_shield", 
			() -> new ItemHeroShield());
	
// ── UMBRACITE ────────────────────────────────────────────────────────────
	public static final RegistryObject<Item> UMBRACITE_INGOT = ITEMS.register("umbracite_ingot", 
		    () -> new Item(new Item.Properties()));
	/**
	 * Umbracite's raw, nugget and ingot items are plain Items, the same trio as pelagium, while
	 * its pile block item was registered in the pelagium group above.
	 */
	public static final RegistryObject<Item> UMBRACITE_NUGGET = ITEMS.register("umbracite_nugget", 
		    () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> RAW_UMBRACITE = ITEMS.register("raw_umbracite", 
		    () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> UMBRACITE_BLOCK = ITEMS.register("umbracite_block", 
		    () -> new BlockItem(WaterDragonBlocks.UMBRACITE_BLOCK.get(), new Item.Properties()));
	/**
	 * Umbracite registers a single ore item, wrapping UMBRACITE_ORE.
	 */
	public static final RegistryObject<Item> UMBRACITE_ORE = ITEMS.register("umbracite_ore", 
		    () -> new BlockItem(WaterDragonBlocks.UMBRACITE_ORE.get(), new Item.Properties()));
	// ── DREADMETAL ────────────────────────────────────────────────────────────
	public static final RegistryObject<Item> RAW_DREADMETAL = ITEMS.register("raw_dreadmetal", 
		    () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> DREADMETAL_INGOT = ITEMS.register("dreadmetal_ingot", 
		    () -> new Item(new Item.Properties()));
	/**
	 * Dreadmetal registers four material entries, raw, ingot, ore and block, and both block items
	 * read their blocks inside the supplier.
	 */
	public static final RegistryObject<Item> DREADMETAL_ORE = ITEMS.register("dreadmetal_ore", 
		    () -> new BlockItem(WaterDragonBlocks.DREADMETAL_ORE.get(), new Item.Properties()));
	public static final RegistryObject<Item> DREADMETAL_BLOCK = ITEMS.register("dreadmetal_block", 
		    () -> new BlockItem(WaterDragonBlocks.DREADMETAL_BLOCK.get(), new Item.Properties()));
// ── DREADMETAL ARMOR ──────────────────────────────────────────────────────
	public static final RegistryObject<Item> DREADMETAL_HELMET = ITEMS.register("dreadmetal_helmet", 
		    () -> new DreadmetalArmor(ArmorItem.Type.HELMET));
	/**
	 * Dreadmetal armor follows the usual slot constructor and slot order.
	 */
	public static final RegistryObject<Item> DREADMETAL_CHESTPLATE = ITEMS.register("dreadmetal_chestplate", 
		    () -> new DreadmetalArmor(ArmorItem.Type.CHESTPLATE));
	public static final RegistryObject<Item> DREADMETAL_LEGGINGS = ITEMS.register("dreadmetal_leggings", 
		    () -> new DreadmetalArmor(ArmorItem.Type.LEGGINGS));
	public static final RegistryObject<Item> DREADMETAL_BOOTS = ITEMS.register("dreadmetal_boots", 
		    () -> new DreadmetalArmor(ArmorItem.Type.BOOTS));
	//Glacitite
	public static final RegistryObject<Item> GLACITITE_INGOT = ITEMS.register("glacitite_ingot", 
		    () -> new Item(new Item.Properties()));
	/**
	 * The glacitite template has its own class, while the ingot above is a plain Item; the armor
	 * set follows.
	 */
	public static final RegistryObject<Item> GLACITITE_UPGRADE_TEMPLATE = ITEMS.register("glacitite_upgrade_template", 
			() -> new GlacititeTemplate());
	public static final RegistryObject<Item> GLACITITE_HELMET = ITEMS.register("glacitite_helmet", 
			() -> new GlacititeArmor(ArmorItem.Type.HELMET));
	public static final RegistryObject<Item> GLACITITE_CHESTPLATE = ITEMS.register("glacitite_chestplate", 
			() -> new GlacititeArmor(ArmorItem.Type.CHESTPLATE));
	public static final RegistryObject<Item> GLACITITE_LEGGINGS = ITEMS.register("glacitite_leggings", 
			() -> new GlacititeArmor(ArmorItem.Type.LEGGINGS));
	public static final RegistryObject<Item> GLACITITE_BOOTS = ITEMS.register("glacitite_boots", 
			() -> new GlacititeArmor(ArmorItem.Type.BOOTS));
	
	
	// Umbracite armor & sword
	public static final RegistryObject<Item> UMBRACITE_HELMET = ITEMS.register("umbracite_helmet", 
			() -> new UmbraciteArmor(ArmorItem.Type.HELMET));
	/**
	 * Umbracite armor is registered here, apart from the umbracite materials; splitting a material
	 * across sections has no effect on its ids.
	 */
	public static final RegistryObject<Item> UMBRACITE_CHESTPLATE = ITEMS.register("umbracite_chestplate", 
			() -> new UmbraciteArmor(ArmorItem.Type.CHESTPLATE));
	public static final RegistryObject<Item> UMBRACITE_LEGGINGS = ITEMS.register("umbracite_leggings", 
			() -> new UmbraciteArmor(ArmorItem.Type.LEGGINGS));
	public static final RegistryObject<Item> UMBRACITE_BOOTS = ITEMS.register("umbracite_boots",
			() -> new UmbraciteArmor(ArmorItem.Type.BOOTS));
	/**
	 * The umbracite sword is the only umbracite tool this class registers.
	 */
	public static final RegistryObject<Item> UMBRACITE_SWORD = ITEMS.register("umbracite_sword",
			() -> new UmbraciteSword());
	// Aquamarine
	public static final RegistryObject<Item> AQUAMARINE_CRYSTAL = ITEMS.register("aquamarine_crystal", 
		    () -> new Item(new Item.Properties()));
	/**
	 * The aquamarine crystal, block and two ores are the material side. The tools below are each
	 * their own no-argument class, and the set includes a staff.
	 */
	public static final RegistryObject<Item> AQUAMARINE_BLOCK = ITEMS.register("aquamarine_block", 
		    () -> new BlockItem(WaterDragonBlocks.AQUAMARINE_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> AQUAMARINE_ORE = ITEMS.register("aquamarine_ore", 
		    () -> new BlockItem(WaterDragonBlocks.AQUAMARINE_ORE.get(), new Item.Properties()));
	public static final RegistryObject<Item> DEEPSLATE_AQUAMARINE_ORE = ITEMS.register("deepslate_aquamarine_ore", 
		    () -> new BlockItem(WaterDragonBlocks.DEEPSLATE_AQUAMARINE_ORE.get(), new Item.Properties()));
	public static final RegistryObject<Item> AQUAMARINE_SWORD = ITEMS.register("aquamarine_sword",
			() -> new AquamarineSword());
	public static final RegistryObject<Item> AQUAMARINE_STAFF = ITEMS.register("aquamarine_staff",
			() -> new AquamarineStaff());
	public static final RegistryObject<Item> AQUAMARINE_PICKAXE = ITEMS.register("aquamarine_pickaxe",
			() -> new AquamarinePickaxe());
	public static final RegistryObject<Item> AQUAMARINE_AXE = ITEMS.register("aquamarine_axe",
			() -> new AquamarineAxe());
	public static final RegistryObject<Item> AQUAMARINE_SHOVEL = ITEMS.register("aquamarine_shovel",
			() -> new AquamarineShovel());
	/**
	 * Aquamarine armor is registered further down, after the amethyst section, not next to these
	 * tools.
	 */
	public static final RegistryObject<Item> AQUAMARINE_HOE = ITEMS.register("aquamarine_hoe",
			() -> new AquamarineHoe());
	
	
	
	
	// Ruby
  	public static final RegistryObject<Item> RUBY = ITEMS.register("ruby", 
  		    () -> new Item(new Item.Properties()));
  	/**
  	 * The ruby ores follow the plain and deepslate pairing, and each reads its own block inside
  	 * the supplier.
  	 */
  	public static final RegistryObject<Item> RUBY_ORE = ITEMS.register("ruby_ore", 
		    () -> new BlockItem(WaterDragonBlocks.RUBY_ORE.get(), new Item.Properties()));
  	public static final RegistryObject<Item> DEEPSLATE_RUBY_ORE = ITEMS.register("deepslate_ruby_ore", 
		    () -> new BlockItem(WaterDragonBlocks.DEEPSLATE_RUBY_ORE.get(), new Item.Properties()));
  	public static final RegistryObject<Item> RUBY_BLOCK = ITEMS.register("ruby_block", 
  		    () -> new BlockItem(WaterDragonBlocks.RUBY_BLOCK.get(), new Item.Properties()));
  	
	// Ruby armor
	public static final RegistryObject<Item> RUBY_HELMET = ITEMS.register("ruby_helmet",
			() -> new RubyArmor(ArmorItem.Type.HELMET));
	public static final RegistryObject<Item> RUBY_CHESTPLATE = ITEMS.register("ruby_chestplate",
			() -> new RubyArmor(ArmorItem.Type.CHESTPLATE));
	public static final RegistryObject<Item> RUBY_LEGGINGS = ITEMS.register("ruby_leggings",
			() -> new RubyArmor(ArmorItem.Type.LEGGINGS));
	public static final RegistryObject<Item> RUBY_BOOTS = ITEMS.register("ruby_boots",
			() -> new RubyArmor(ArmorItem.Type.BOOTS));
	// Ruby Tools
	public static final RegistryObject<Item> RUBY_SWORD = ITEMS.register("ruby_sword",
			() -> new RubySword());
	/**
	 * The ruby tools are five separate classes built without arguments, so their stats are set
	 * inside each class rather than passed here as with the pelagium tools.
	 */
	public static final RegistryObject<Item> RUBY_AXE = ITEMS.register("ruby_axe",
			() -> new RubyAxe());
	public static final RegistryObject<Item> RUBY_PICKAXE = ITEMS.register("ruby_pickaxe",
			() -> new RubyPickaxe());
	public static final RegistryObject<Item> RUBY_SHOVEL = ITEMS.register("ruby_shovel",
			() -> new RubyShovel());
	public static final RegistryObject<Item> RUBY_HOE = ITEMS.register("ruby_hoe",
			() -> new RubyHoe());
	
	// Amethyst armor
	public static final RegistryObject<Item> AMETHYST_HELMET = ITEMS.register("amethyst_helmet",
			() -> new AmethystArmor(ArmorItem.Type.HELMET));
	/**
	 * Amethyst contributes only armor and tools in this class.
	 */
	public static final RegistryObject<Item> AMETHYST_CHESTPLATE = ITEMS.register("amethyst_chestplate",
			() -> new AmethystArmor(ArmorItem.Type.CHESTPLATE));
	public static final RegistryObject<Item> AMETHYST_LEGGINGS = ITEMS.register("amethyst_leggings",
			() -> new AmethystArmor(ArmorItem.Type.LEGGINGS));
	public static final RegistryObject<Item> AMETHYST_BOOTS = ITEMS.register("amethyst_boots",
			() -> new AmethystArmor(ArmorItem.Type.BOOTS));
	// Amethyst Tools
	public static final RegistryObject<Item> AMETHYST_SWORD = ITEMS.register("amethyst_sword",
			() -> new AmethystSword());
	public static final RegistryObject<Item> AMETHYST_AXE = ITEMS.register("amethyst_axe",
			() -> new AmethystAxe());
	public static final RegistryObject<Item> AMETHYST_PICKAXE = ITEMS.register("amethyst_pickaxe",
			() -> new AmethystPickaxe());
	public static final RegistryObject<Item> AMETHYST_SHOVEL = ITEMS.register("amethyst_shovel",
			() -> new AmethystShovel());
	public static final RegistryObject<Item> AMETHYST_HOE = ITEMS.register("amethyst_hoe",
			() -> new AmethystHoe());
	
	// Aquamarine armor
	public static final RegistryObject<Item> AQUAMARINE_HELMET = ITEMS.register("aquamarine_helmet",
			() -> new AquamarineArmor(ArmorItem.Type.HELMET));
	/**
	 * AquamarineArmor pairs with the aquamarine tools and materials registered earlier and is a
	 * different class from the dragon-scale aquamarine armor.
	 */
	public static final RegistryObject<Item> AQUAMARINE_CHESTPLATE = ITEMS.register("aquamarine_chestplate",
			() -> new AquamarineArmor(ArmorItem.Type.CHESTPLATE));
	public static final RegistryObject<Item> AQUAMARINE_LEGGINGS = ITEMS.register("aquamarine_leggings",
			() -> new AquamarineArmor(ArmorItem.Type.LEGGINGS));
	public static final RegistryObject<Item> AQUAMARINE_BOOTS = ITEMS.register("aquamarine_boots",
			() -> new AquamarineArmor(ArmorItem.Type.BOOTS));
	
	// Sapphire armor
		public static final RegistryObject<Item> SAPPHIRE_HELMET = ITEMS.register("sapphire_helmet",
				() -> new SapphireArmor(ArmorItem.Type.HELMET));
		/**
		 * Sapphire, like amethyst, contributes only armor and tools in this class.
		 */
		public static final RegistryObject<Item> SAPPHIRE_CHESTPLATE = ITEMS.register("sapphire_chestplate",
				() -> new SapphireArmor(ArmorItem.Type.CHESTPLATE));
		public static final RegistryObject<Item> SAPPHIRE_LEGGINGS = ITEMS.register("sapphire_leggings",
				() -> new SapphireArmor(ArmorItem.Type.LEGGINGS));
		public static final RegistryObject<Item> SAPPHIRE_BOOTS = ITEMS.register("sapphire_boots",
				() -> new SapphireArmor(ArmorItem.Type.BOOTS));
		// Sapphire Tools
		public static final RegistryObject<Item> SAPPHIRE_SWORD = ITEMS.register("sapphire_sword",
				() -> new SapphireSword());
		public static final RegistryObject<Item> SAPPHIRE_AXE = ITEMS.register("sapphire_axe",
				() -> new SapphireAxe());
		public static final RegistryObject<Item> SAPPHIRE_PICKAXE = ITEMS.register("sapphire_pickaxe",
				() -> new SapphirePickaxe());
		public static final RegistryObject<Item> SAPPHIRE_SHOVEL = ITEMS.register("sapphire_shovel",
				() -> new SapphireShovel());
		/**
		 * Last of the sapphire tools; each sapphire class supplies its own stats.
		 */
		public static final RegistryObject<Item> SAPPHIRE_HOE = ITEMS.register("sapphire_hoe",
				() -> new SapphireHoe());
	
	
	// Dragonscale storage blocks & dragonforge blocks
	public static final RegistryObject<Item> DRAGONSCALE_INDIGO_BLOCK = ITEMS.register("dragonscale_indigo_block", 
		    () -> new BlockItem(WaterDragonBlocks.DRAGONSCALE_INDIGO_BLOCK.get(), new Item.Properties()));
	/**
	 * The dragonscale storage blocks repeat the indigo, sand, aquamarine, coral order used for
	 * scales, eggs and skulls.
	 */
	public static final RegistryObject<Item> DRAGONSCALE_SAND_BLOCK = ITEMS.register("dragonscale_sand_block", 
		    () -> new BlockItem(WaterDragonBlocks.DRAGONSCALE_SAND_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> DRAGONSCALE_AQUAMARINE_BLOCK = ITEMS.register("dragonscale_aquamarine_block", 
		    () -> new BlockItem(WaterDragonBlocks.DRAGONSCALE_AQUAMARINE_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> DRAGONSCALE_CORAL_BLOCK = ITEMS.register("dragonscale_coral_block", 
		    () -> new BlockItem(WaterDragonBlocks.DRAGONSCALE_CORAL_BLOCK.get(), new Item.Properties()));
	/**
	 * The three dragonforge parts are separate BlockItems; whatever ties them together is not
	 * expressed in this class.
	 */
	public static final RegistryObject<Item> WATER_DRAGONFORGE_CORE = ITEMS.register("water_dragonforge_core", 
		    () -> new BlockItem(WaterDragonBlocks.WATER_DRAGONFORGE_CORE.get(), new Item.Properties()));
	public static final RegistryObject<Item> WATER_DRAGONFORGE_INPUT = ITEMS.register("water_dragonforge_input", 
		    () -> new BlockItem(WaterDragonBlocks.WATER_DRAGONFORGE_INPUT.get(), new Item.Properties()));
	public static final RegistryObject<Item> WATER_DRAGONFORGE_BRICKS = ITEMS.register("water_dragonforge_bricks", 
		    () -> new BlockItem(WaterDragonBlocks.WATER_DRAGONFORGE_BRICKS.get(), new Item.Properties()));
	
	// Pelagium tools (stack size 1)
	public static final RegistryObject<Item> PELAGIUM_SWORD = ITEMS.register("pelagium_sword", 
		    () -> new SwordItem(PelagiumToolTier.PELAGIUM_TIER, 5, -2.3F, new Item.Properties().m_41487_(1)));
	/**
	 * Vanilla tool constructors take the tier, a damage modifier and an attack speed modifier.
	 * Speed is added to the player's base of 4.0, so the sword above gets 4.0 - 2.3 = 1.7 swings
	 * per second and this pickaxe 4.0 - 2.8 = 1.2. Tooltip damage is 1 plus the tier bonus plus
	 * the modifier, so the sword's 5 and this pickaxe's 1 add to whatever
	 * PelagiumToolTier.PELAGIUM_TIER supplies.
	 */
	public static final RegistryObject<Item> PELAGIUM_PICKAXE = ITEMS.register("pelagium_pickaxe", 
		    () -> new PickaxeItem(PelagiumToolTier.PELAGIUM_TIER, 1, -2.8F, new Item.Properties().m_41487_(1)));
	/**
	 * The axe has the largest damage modifier in the set, 6.0, and the slowest swing, 4.0 - 3.2 =
	 * 0.8 per second.
	 */
	public static final RegistryObject<Item> PELAGIUM_AXE = ITEMS.register("pelagium_axe", 
		    () -> new AxeItem(PelagiumToolTier.PELAGIUM_TIER, 6.0F, -3.2F, new Item.Properties().m_41487_(1)));
	/**
	 * The shovel gets a 2.5 damage modifier and 4.0 - 3.0 = 1.0 swings per second.
	 */
	public static final RegistryObject<Item> PELAGIUM_SHOVEL = ITEMS.register("pelagium_shovel", 
		    () -> new ShovelItem(PelagiumToolTier.PELAGIUM_TIER, 2.5F, -3.0F, new Item.Properties().m_41487_(1)));
	/**
	 * The hoe's -1 damage modifier subtracts from the tier bonus, and -1.0 speed leaves 3.0 swings
	 * per second, the fastest of these five tools.
	 */
	public static final RegistryObject<Item> PELAGIUM_HOE = ITEMS.register("pelagium_hoe", 
		    () -> new HoeItem(PelagiumToolTier.PELAGIUM_TIER, -1, -1.0F, new Item.Properties().m_41487_(1)));
	
	    // ── Dragon Armor — Dragonsteel Tier ──────────────────────────────────────
    public static final RegistryObject<Item> WATER_DRAGONSTEEL_DRAGON_HEAD =
        ITEMS.register("water_dragonsteel_dragon_head", () -> new WaterDragonDragonArmor("dragonsteel", "head"));
    /**
     * Dragon armor takes a material string and a body-part string, so the head, neck, body and
     * tail entries differ only by those arguments. The strings are not checked at compile time, so
     * a misspelling still builds.
     */
    public static final RegistryObject<Item> WATER_DRAGONSTEEL_DRAGON_NECK =
        ITEMS.register("water_dragonsteel_dragon_neck", () -> new WaterDragonDragonArmor("dragonsteel", "neck"));
    public static final RegistryObject<Item> WATER_DRAGONSTEEL_DRAGON_BODY =
        ITEMS.register("water_dragonsteel_dragon_body", () -> new WaterDragonDragonArmor("dragonsteel", "body"));
    public static final RegistryObject<Item> WATER_DRAGONSTEEL_DRAGON_TAIL =
        ITEMS.register("water_dragonsteel_dragon_tail", () -> new WaterDragonDragonArmor("dragonsteel", "tail"));

    // ── Dragon Armor — Pelagium Tier ──────────────────────────────────────────
    public static final RegistryObject<Item> PELAGIUM_DRAGON_ARMOR_HEAD =
        ITEMS.register("pelagium_dragon_armor_head", () -> new WaterDragonDragonArmor("pelagium", "head"));
    /**
     * The pelagium tier passes "pelagium" as the material, while its paths use a dragon_armor
     * infix that the dragonsteel paths do not; paths and string arguments are set independently of
     * each other.
     */
    public static final RegistryObject<Item> PELAGIUM_DRAGON_ARMOR_NECK =
        ITEMS.register("pelagium_dragon_armor_neck", () -> new WaterDragonDragonArmor("pelagium", "neck"));
    public static final RegistryObject<Item> PELAGIUM_DRAGON_ARMOR_BODY =
        ITEMS.register("pelagium_dragon_armor_body", () -> new WaterDragonDragonArmor("pelagium", "body"));
    public static final RegistryObject<Item> PELAGIUM_DRAGON_ARMOR_TAIL =
        ITEMS.register("pelagium_dragon_armor_tail", () -> new WaterDragonDragonArmor("pelagium", "tail"));

    // ── Dragon Armor — Umbracite Tier ────────────────────────────────────────
    public static final RegistryObject<Item> UMBRACITE_DRAGON_ARMOR_HEAD =
        ITEMS.register("umbracite_dragon_armor_head", () -> new WaterDragonDragonArmor("umbracite", "head"));
    /**
     * The umbracite tier repeats the head, neck, body, tail order, bringing dragon armor to twelve
     * items over three materials.
     */
    public static final RegistryObject<Item> UMBRACITE_DRAGON_ARMOR_NECK =
        ITEMS.register("umbracite_dragon_armor_neck", () -> new WaterDragonDragonArmor("umbracite", "neck"));
    public static final RegistryObject<Item> UMBRACITE_DRAGON_ARMOR_BODY =
        ITEMS.register("umbracite_dragon_armor_body", () -> new WaterDragonDragonArmor("umbracite", "body"));
    public static final RegistryObject<Item> UMBRACITE_DRAGON_ARMOR_TAIL =
        ITEMS.register("umbracite_dragon_armor_tail", () -> new WaterDragonDragonArmor("umbracite", "tail"));
}
