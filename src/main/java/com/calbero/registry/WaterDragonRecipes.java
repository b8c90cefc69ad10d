/*
 * Registers three dragonforge recipe kinds, each as a serializer on SERIALIZERS and a type on
 * TYPES under the same path, so a recipe's type id and the in-code type lookup agree. Every
 * supplier returns the recipe class's shared INSTANCE, so the registered object is that same
 * static singleton.
 */
package com.calbero.registry;

import com.calbero.recipe.AbyssalDragonforgeRecipe;
import com.calbero.recipe.ReaperDragonforgeRecipe;
import com.calbero.recipe.WaterDragonforgeRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class WaterDragonRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "calbero");

    public static final RegistryObject<RecipeSerializer<WaterDragonforgeRecipe>> WATER_DRAGONFORGE =
            SERIALIZERS.register("water_dragonforge", () -> WaterDragonforgeRecipe.Serializer.INSTANCE);

    public static final RegistryObject<RecipeSerializer<ReaperDragonforgeRecipe>> REAPER_DRAGONFORGE =
            SERIALIZERS.register("reaper_dragonforge", () -> ReaperDragonforgeRecipe.Serializer.INSTANCE);

    /**
     * Static fields initialize in declaration order, and a simple-name forward reference would not
     * compile, so TYPES must stay above every TYPES.register call.
     */
    public static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(Registries.f_256954_, "calbero");

    public static final RegistryObject<RecipeType<WaterDragonforgeRecipe>> WATER_DRAGONFORGE_TYPE =
            TYPES.register("water_dragonforge", () -> WaterDragonforgeRecipe.Type.INSTANCE);

    public static final RegistryObject<RecipeType<ReaperDragonforgeRecipe>> REAPER_DRAGONFORGE_TYPE =
            TYPES.register("reaper_dragonforge", () -> ReaperDragonforgeRecipe.Type.INSTANCE);

    /**
     * The abyssal entries come after both registers rather than beside their siblings. This is
     * legal because SERIALIZERS and TYPES are already initialized by this point.
     */
    public static final RegistryObject<RecipeSerializer<AbyssalDragonforgeRecipe>> ABYSSAL_DRAGONFORGE =
            SERIALIZERS.register("abyssal_dragonforge", () -> AbyssalDragonforgeRecipe.Serializer.INSTANCE);

    public static final RegistryObject<RecipeType<AbyssalDragonforgeRecipe>> ABYSSAL_DRAGONFORGE_TYPE =
            TYPES.register("abyssal_dragonforge", () -> AbyssalDragonforgeRecipe.Type.INSTANCE);
}
