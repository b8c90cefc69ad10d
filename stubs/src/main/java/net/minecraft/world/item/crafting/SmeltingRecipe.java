// Stand-in for Minecraft's SmeltingRecipe: only the members calbero calls or overrides.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmeltingRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final ItemStack result;
    private final int cookingTime;

    public SmeltingRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result, int cookingTime) {
        this.id = id;
        this.ingredient = ingredient;
        this.result = result;
        this.cookingTime = cookingTime;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return ingredient.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44091_;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44108_;
    }

    /** {"ingredient": ..., "result": id or {"item": id}, "cookingtime": ticks} */
    public static class Serializer implements RecipeSerializer<SmeltingRecipe> {
        @Override
        public SmeltingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Ingredient ingredient = Ingredient.m_43917_(json.get("ingredient"));
            // A missing "result" throws NullPointerException here, where Minecraft's cooking
            // serializer throws JsonSyntaxException; the object form reads only "item", so a
            // "count" there is ignored.
            String itemId = json.get("result").isJsonObject()
                    ? GsonHelper.m_13906_(json.getAsJsonObject("result"), "item") : GsonHelper.m_13906_(json, "result");
            ResourceLocation item = new ResourceLocation(itemId);
            ItemStack result = new ItemStack(BuiltInRegistries.f_257033_.m_6612_(item)
                    .orElseThrow(() -> new JsonSyntaxException("Item: " + item + " does not exist")));
            return new SmeltingRecipe(id, ingredient, result, GsonHelper.m_13824_(json, "cookingtime", 200));
        }

        @Override
        public SmeltingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Wire layout is ingredient, result and cooking time only; Minecraft's cooking
            // serializer also writes group, category and experience, so the packets differ.
            return new SmeltingRecipe(id, Ingredient.m_43940_(buf), buf.m_130267_(), buf.readVarInt());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, SmeltingRecipe recipe) {
            recipe.ingredient.m_43923_(buf);
            buf.m_130055_(recipe.result);
            buf.writeVarInt(recipe.cookingTime);
        }
    }
}
