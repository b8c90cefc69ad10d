/*
 * Defines the Abyssal dragonforge recipe, in which an input ingredient in container slot 0 and a
 * blood ingredient in slot 1 produce a result stack after a cook time. The nested Serializer
 * builds recipes from JSON data files and also writes and reads them over the network. The Type
 * and Serializer singletons are what m_6671_ and m_7707_ return, which links every recipe instance
 * to them.
 */
package com.calbero.recipe;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class AbyssalDragonforgeRecipe implements Recipe<SimpleContainer> {

    private final ResourceLocation id;
    private final Ingredient input;
    /**
     * Tested against slot 1. A match needs both this and the input ingredient to accept their
     * stacks.
     */
    private final Ingredient blood;
    private final ItemStack result;
    /**
     * Taken from "cook_time" in JSON, which defaults to 100 when the key is absent, and sent over
     * the network as an int.
     */
    private final int cookTime;

    public AbyssalDragonforgeRecipe(ResourceLocation id, Ingredient input, Ingredient blood, ItemStack result, int cookTime) {
        this.id = id;
        this.input = input;
        this.blood = blood;
        this.result = result;
        this.cookTime = cookTime;
    }

    public Ingredient getInput() {
        return input;
    }

    public Ingredient getBlood() {
        return blood;
    }

    public int getCookTime() {
        return cookTime;
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Only slots 0 and 1 are examined, and any other slots in the container have no effect on
        // the match.
        return input.test(container.m_8020_(0)) && blood.test(container.m_8020_(1));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registryAccess) {
        // The container's contents play no part here; the output always comes from the stored
        // result through m_41777_, so every match yields the same stack.
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Returns false whatever the width and height are.
        return false;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public static class Type implements RecipeType<AbyssalDragonforgeRecipe> {
        public static final Type INSTANCE = new Type();
        /**
         * The class only holds these constants and adds no behaviour of its own to RecipeType.
         */
        public static final String ID = "abyssal_dragonforge";
    }

    public static class Serializer implements RecipeSerializer<AbyssalDragonforgeRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public AbyssalDragonforgeRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Ingredient input = Ingredient.m_43917_(json.get("input"));
            Ingredient blood = Ingredient.m_43917_(json.get("blood"));
            JsonObject resultObj = json.getAsJsonObject("result");
            String itemName = GsonHelper.m_13906_(resultObj, "item");
            ResourceLocation itemRL = new ResourceLocation(itemName);
            // An item id that is not in the registry stops the load with a JsonSyntaxException
            // naming both the item and the recipe id.
            Item item = BuiltInRegistries.f_257033_.m_6612_(itemRL)
                    .orElseThrow(() -> new JsonSyntaxException("Unknown item '" + itemRL + "' in recipe " + id));
            ItemStack result = new ItemStack(item);
            // The count is changed only when the key exists; otherwise the stack keeps the count
            // it got from new ItemStack(item).
            if (resultObj.has("count")) {
                result.m_41764_(GsonHelper.m_13824_(resultObj, "count", 1));
            }
            // For example, a recipe with no "cook_time" key gets a cook time of 100.
            int cookTime = GsonHelper.m_13824_(json, "cook_time", 100);
            return new AbyssalDragonforgeRecipe(id, input, blood, result, cookTime);
        }

        @Override
        public AbyssalDragonforgeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            Ingredient input = Ingredient.m_43940_(buf);
            Ingredient blood = Ingredient.m_43940_(buf);
            ItemStack result = buf.m_130267_();
            int cookTime = buf.readInt();
            return new AbyssalDragonforgeRecipe(id, input, blood, result, cookTime);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, AbyssalDragonforgeRecipe recipe) {
            recipe.input.m_43923_(buf);
            recipe.blood.m_43923_(buf);
            buf.m_130055_(recipe.result);
            buf.writeInt(recipe.cookTime);
        }
    }
}
