/*
 * Defines the water dragon weapon materials for a Spartan Weaponry add-on and builds each weapon's
 * crafting recipe. Each material constant is built through material(), which also records it in
 * MATERIALS; once all constants exist, a static block indexes them by name for the name-based
 * lookup. At recipe time, buildCraftingRecipes walks every material/type pair in WEAPONS. Bone
 * materials get an upgrade recipe from the Spartan Fire dragon bone weapon plus a blood item,
 * glaives and quarterstaffs get pole-based recipes, and every other type uses its own recipe
 * function.
 */
package com.calbero.spartan;

import com.oblivioussp.spartanweaponry.api.crafting.condition.TypeDisabledCondition;
import com.oblivioussp.spartanweaponry.api.data.recipe.ConditionalShapelessRecipeBuilder;
import com.oblivioussp.spartanweaponry.api.data.recipe.RecipeProviderHelper;
import com.oblivioussp.spartanweaponry.api.trait.WeaponTrait;
import com.calbero.registry.AbyssalDragonItems;
import com.calbero.registry.AbyssalDragonSteelToolTier;
import com.calbero.registry.AmethystToolTier;
import com.calbero.registry.AquamarineToolTier;
import com.calbero.registry.PelagiumToolTier;
import com.calbero.registry.ReaperDragonBoneToolTier;
import com.calbero.registry.ReaperDragonItems;
import com.calbero.registry.ReaperDragonSteelToolTier;
import com.calbero.registry.RubyToolTier;
import com.calbero.registry.SapphireToolTier;
import com.calbero.registry.UmbraciteToolTier;
import com.calbero.registry.WaterDragonItems;
import com.calbero.registry.WaterDragonSteelToolTier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import krelox.spartanfire.SpartanFire;
import krelox.spartantoolkit.SpartanAddon;
import krelox.spartantoolkit.SpartanMaterial;
import krelox.spartantoolkit.WeaponItem;
import krelox.spartantoolkit.WeaponMap;
import krelox.spartantoolkit.WeaponType;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.RegistryObject;

public class WaterDragonSpartanWeaponry extends SpartanAddon {
    /**
     * Namespace passed to every SpartanMaterial created in material() and also returned by
     * modid().
     */
    public static final String MODID = "calbero";
    public static final WeaponMap WEAPONS = new WeaponMap();

    /**
     * Static fields initialise in source order, so these tags must stay above the material
     * constants: material() reads WITHERBONE while those constants are being built.
     */
    private static final TagKey<Item> WITHERBONE = ItemTags.create(new ResourceLocation("forge:bones/wither"));
    private static final TagKey<Item> PELAGIUM_INGOT = ItemTags.create(new ResourceLocation("forge:ingots/pelagium"));
    private static final TagKey<Item> AQUAMARINE_GEM = ItemTags.create(new ResourceLocation("forge:gems/aquamarine"));
    private static final TagKey<Item> AMETHYST_GEM = ItemTags.create(new ResourceLocation("forge:gems/amethyst"));
    private static final TagKey<Item> RUBY_GEM = ItemTags.create(new ResourceLocation("forge:gems/ruby"));
    private static final TagKey<Item> SAPPHIRE_GEM = ItemTags.create(new ResourceLocation("forge:gems/sapphire"));
    private static final TagKey<Item> WATER_DRAGONSTEEL_INGOT = ItemTags.create(new ResourceLocation("forge:ingots/water_dragonsteel"));
    private static final TagKey<Item> REAPER_DRAGONSTEEL_INGOT = ItemTags.create(new ResourceLocation("forge:ingots/reaper_dragonsteel"));
    private static final TagKey<Item> ABYSSAL_DRAGONSTEEL_INGOT = ItemTags.create(new ResourceLocation("forge:ingots/abyssal_dragonsteel"));
    private static final TagKey<Item> DRAGON_BONE = ItemTags.create(new ResourceLocation("forge:bones/dragon"));
    private static final TagKey<Item> UMBRACITE_INGOT = ItemTags.create(new ResourceLocation("forge:ingots/umbracite"));

    /**
     * Must be declared before the material constants, because material() appends to it during
     * their initialisation; moved below them, it would still be null and the first add would
     * throw.
     */
    public static final List<SpartanMaterial> MATERIALS = new ArrayList<>();
    /**
     * Filled only by the static block below, keyed by getMaterialName(); a repeated name would
     * keep the last material put.
     */
    private static final Map<String, SpartanMaterial> MATERIAL_BY_NAME = new HashMap<>();

    /**
     * The chained setters return the material, so the modified object is what gets stored in
     * PELAGIUM and in MATERIALS.
     */
    public static final SpartanMaterial PELAGIUM = material("pelagium", PelagiumToolTier.PELAGIUM_TIER, PELAGIUM_INGOT, false)
            .setAttackDamageModifier(2.0f)
            .setAttackSpeedModifier(0.15);

    public static final SpartanMaterial AQUAMARINE = material("aquamarine", AquamarineToolTier.AQUAMARINE_TIER, AQUAMARINE_GEM, true);

    public static final SpartanMaterial AMETHYST = material("amethyst", AmethystToolTier.AMETHYST_TIER, AMETHYST_GEM, true);

    public static final SpartanMaterial RUBY = material("ruby", RubyToolTier.RUBY_TIER, RUBY_GEM, true);

    public static final SpartanMaterial SAPPHIRE = material("sapphire", SapphireToolTier.SAPPHIRE_TIER, SAPPHIRE_GEM, true);

    public static final SpartanMaterial WATER_DRAGONSTEEL = material("water_dragonsteel", WaterDragonSteelToolTier.DRAGONSTEEL_TIER, WATER_DRAGONSTEEL_INGOT, true);
    public static final SpartanMaterial WATER_DRAGON_BONE = material("water_dragon_bone", WaterDragonSteelToolTier.DRAGONBONE_SWORD_TIER, DRAGON_BONE, false);

    public static final SpartanMaterial UMBRACITE = material("umbracite", UmbraciteToolTier.UMBRACITE_TIER, UMBRACITE_INGOT, false);

    public static final SpartanMaterial REAPER_DRAGONSTEEL = material("reaper_dragonsteel", ReaperDragonSteelToolTier.REAPER_DRAGONSTEEL_TIER, REAPER_DRAGONSTEEL_INGOT, true);

    public static final SpartanMaterial ABYSSAL_DRAGONSTEEL = material("abyssal_dragonsteel", AbyssalDragonSteelToolTier.ABYSSAL_DRAGONSTEEL_TIER, ABYSSAL_DRAGONSTEEL_INGOT, true);

    public static final SpartanMaterial REAPER_DRAGON_BONE = material("reaper_dragon_bone", ReaperDragonBoneToolTier.REAPER_DRAGONBONE_TIER, DRAGON_BONE, false);

    public static final SpartanMaterial ABYSSAL_DRAGON_BONE = material("abyssal_dragon_bone", ReaperDragonBoneToolTier.REAPER_DRAGONBONE_TIER, DRAGON_BONE, false);

    static {
        // Runs after every constant above has been created, so MATERIALS is complete here; a
        // material declared below this block would be missing from the map.
        for (SpartanMaterial material : MATERIALS) {
            MATERIAL_BY_NAME.put(material.getMaterialName(), material);
        }
    }

    public static boolean isWeaponOfMaterial(final ItemStack stack, final SpartanMaterial material) {
        // Matches on identity (==), so only the exact registered material instance counts; an item
        // from stack.m_41720_() that is not a WeaponItem gives false.
        return stack.m_41720_() instanceof WeaponItem weaponItem && weaponItem.getMaterial() == material;
    }

    public static boolean isWeaponOfMaterialByName(final ItemStack stack, final String materialName) {
        // An unknown name gives null, which returns false instead of throwing; for example, "ruby"
        // finds RUBY, while "rubies" finds nothing.
        final SpartanMaterial material = MATERIAL_BY_NAME.get(materialName);
        return material != null && isWeaponOfMaterial(stack, material);
    }

    public WaterDragonSpartanWeaponry() {
        // Runs when the add-on is constructed, handing WaterDragonItems.ITEMS to SpartanAddon's
        // registerSpartanWeapons.
        this.registerSpartanWeapons(WaterDragonItems.ITEMS);
    }

    /**
     * No caller in this class passes traits, so the varargs array is always empty here. With
     * witherbone true, the material's stick becomes the wither bone tag and its handle and pole
     * come from Spartan Fire. Those two are lambdas so the registry objects are read only when a
     * handle or pole is requested, not during this class's static initialisation.
     */
    @SafeVarargs
    private static SpartanMaterial material(final String name, final Tier tier, final TagKey<Item> repairMaterial, final boolean witherbone, final RegistryObject<WeaponTrait>... traits) {
        final SpartanMaterial material = new SpartanMaterial(name, MODID, tier, repairMaterial, traits);
        if (witherbone) {
            material.setStick(WITHERBONE)
                    .setHandle(() -> SpartanFire.WITHERBONE_HANDLE.get())
                    .setPole(() -> SpartanFire.WITHERBONE_POLE.get());
        }

        // Adding here is what makes the material visible to getMaterials() and to the name index.
        MATERIALS.add(material);
        return material;
    }

    @Override
    protected void buildCraftingRecipes(Consumer<FinishedRecipe> consumer) {
        // Each entry pairs a material (first) with a weapon type (second); item is the registered
        // weapon for that pair.
        WEAPONS.forEach((comboKey, item) -> {
            final SpartanMaterial material = comboKey.first();
            final WeaponType type = comboKey.second();

            // Dragon bone variants are made from the matching Spartan Fire dragon bone weapon plus blood
            if (material.equals(WATER_DRAGON_BONE)) {
                // The three bone branches are checked before the glaive and quarterstaff branches,
                // so bone glaives and quarterstaffs also use this shapeless upgrade, not a pole
                // recipe. The group and disabling condition use the lower-cased type name, so a
                // type whose name() is GLAIVE yields the group spartanweaponry:glaive.
                ConditionalShapelessRecipeBuilder.shapeless(item.get())
                        .requires(SpartanFire.WEAPONS.get(SpartanFire.DRAGON_BONE, type).get())
                        .requires(WaterDragonItems.WATER_DRAGON_BLOOD.get())
                        .group("spartanweaponry:" + type.name().toLowerCase())
                        .condition(new TypeDisabledCondition(List.of(type.name().toLowerCase())))
                        .unlockedBy("has_water_dragon_blood", has(WaterDragonItems.WATER_DRAGON_BLOOD.get()))
                        .save(consumer);
            } else if (material.equals(REAPER_DRAGON_BONE)) {
                // Same shape as the water bone recipe, differing only in the blood item and the
                // unlock criterion name.
                ConditionalShapelessRecipeBuilder.shapeless(item.get())
                        .requires(SpartanFire.WEAPONS.get(SpartanFire.DRAGON_BONE, type).get())
                        .requires(ReaperDragonItems.REAPER_BLOOD.get())
                        .group("spartanweaponry:" + type.name().toLowerCase())
                        .condition(new TypeDisabledCondition(List.of(type.name().toLowerCase())))
                        .unlockedBy("has_reaper_blood", has(ReaperDragonItems.REAPER_BLOOD.get()))
                        .save(consumer);
            } else if (material.equals(ABYSSAL_DRAGON_BONE)) {
                // Same as the reaper bone recipe, but using abyssal blood.
                ConditionalShapelessRecipeBuilder.shapeless(item.get())
                        .requires(SpartanFire.WEAPONS.get(SpartanFire.DRAGON_BONE, type).get())
                        .requires(AbyssalDragonItems.ABYSSAL_BLOOD.get())
                        .group("spartanweaponry:" + type.name().toLowerCase())
                        .condition(new TypeDisabledCondition(List.of(type.name().toLowerCase())))
                        .unlockedBy("has_abyssal_blood", has(AbyssalDragonItems.ABYSSAL_BLOOD.get()))
                        .save(consumer);
            } else if (type == WeaponType.GLAIVE) {
                // Built from the material's pole and repair tag; the unlock key is the material
                // name with a has_ prefix, e.g. has_ruby for RUBY.
                RecipeProviderHelper.recipeGlaive(consumer, material.getPole(), material.getRepairTag(), item.get(), "has_" + material.getMaterialName(), "");
            } else if (type == WeaponType.QUARTERSTAFF) {
                // Same inputs and unlock key as the glaive branch, but with the quarterstaff
                // recipe shape.
                RecipeProviderHelper.recipeQuarterstaff(consumer, material.getPole(), material.getRepairTag(), item.get(), "has_" + material.getMaterialName(), "");
            } else {
                // All remaining types delegate to the type's own recipe function, which receives
                // this add-on's weapon map together with the consumer and material.
                type.recipe.accept(this.getWeaponMap(), consumer, material);
            }
        });
    }

    @Override
    public String modid() {
        return MODID;
    }

    @Override
    public List<SpartanMaterial> getMaterials() {
        // Returns the live static list rather than a copy, so changes made by a caller also change
        // MATERIALS.
        return MATERIALS;
    }

    @Override
    public WeaponMap getWeaponMap() {
        // The same map that buildCraftingRecipes iterates and passes to each type's recipe
        // function.
        return WEAPONS;
    }
}
