/*
 * Defines the water forge's two-slot recipe: an input ingredient and a blood ingredient must both
 * match a container, giving a fixed result stack plus a cook time. Its nested Serializer turns
 * JSON into recipes, looking up the result item in the built-in item registry and supplying
 * defaults. It also round-trips recipes over the network in a fixed field order. All instances
 * share one Serializer and one Type singleton.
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

/**
 * Recipe for the Water Dragonforge.
 * JSON format:
 * {
 *   "input": { "item": "..." },
 *   "blood": { "item": "..." },
 *   "result": { "item": "...", "count": 1 },
 *   "cook_time": 100
 * }
 */
public class WaterDragonforgeRecipe implements Recipe<SimpleContainer> {
    /**
     * Identifier passed in by the serializer and returned as-is by m_6423_.
     */
    private final ResourceLocation id;
    private final Ingredient input;
    private final Ingredient blood;
    /**
     * Result template kept for the recipe's lifetime; callers receive m_41777_ of it, never this
     * reference.
     */
    private final ItemStack result;
    /**
     * Cook duration from JSON (fallback 100) or from the network. Here it is only exposed by
     * getCookTime and serialized.
     */
    private final int cookTime;

    public WaterDragonforgeRecipe(ResourceLocation id, Ingredient input, Ingredient blood, ItemStack result, int cookTime) {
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
        return input.test(container.m_8020_(0)) && blood.test(container.m_8020_(1));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return false; // Not craftable in any crafting grid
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

    public static class Type implements RecipeType<WaterDragonforgeRecipe> {
        /**
         * Shared instance returned by m_6671_ for every water recipe.
         */
        public static final Type INSTANCE = new Type();
        public static final String ID = "water_dragonforge";
    }

    public static class Serializer implements RecipeSerializer<WaterDragonforgeRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public WaterDragonforgeRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Ingredient input = Ingredient.m_43917_(json.get("input"));
            Ingredient blood = Ingredient.m_43917_(json.get("blood"));

            JsonObject resultObj = json.getAsJsonObject("result");
            String itemName = GsonHelper.m_13906_(resultObj, "item");
            ResourceLocation itemRL = new ResourceLocation(itemName);
            Item item = BuiltInRegistries.f_257033_.m_6612_(itemRL)
                    .orElseThrow(() -> new JsonSyntaxException("Unknown item '" + itemRL + "' in recipe " + id));

            ItemStack result = new ItemStack(item);
            // The count is set only if present; otherwise the stack keeps its constructed count.
            if (resultObj.has("count")) {
                result.m_41764_(GsonHelper.m_13824_(resultObj, "count", 1));
            }

            // Omitting cook_time gives 100.
            int cookTime = GsonHelper.m_13824_(json, "cook_time", 100);

            return new WaterDragonforgeRecipe(id, input, blood, result, cookTime);
        }

        @Override
        public WaterDragonforgeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            Ingredient input = Ingredient.m_43940_(buf);
            Ingredient blood = Ingredient.m_43940_(buf);
            ItemStack result = buf.m_130267_();
            int cookTime = buf.readInt();
            return new WaterDragonforgeRecipe(id, input, blood, result, cookTime);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, WaterDragonforgeRecipe recipe) {
            recipe.input.m_43923_(buf);
            recipe.blood.m_43923_(buf);
            buf.m_130055_(recipe.result);
            buf.writeInt(recipe.cookTime);
        }
    }
}
