// Stand-in for Minecraft's RecipeSerializer: only the members calbero calls or overrides.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<SmeltingRecipe> f_44091_ = m_44098_("smelting", new SmeltingRecipe.Serializer());

    T m_6729_(ResourceLocation id, JsonObject json);

    T m_8005_(ResourceLocation id, FriendlyByteBuf buf);

    void m_6178_(FriendlyByteBuf buf, T recipe);

    static <S extends RecipeSerializer<T>, T extends Recipe<?>> S m_44098_(String name, S serializer) {
        BuiltInRegistries.<RecipeSerializer<?>>registry(new ResourceLocation("recipe_serializer"))
                .register(new ResourceLocation(name), serializer);
        return serializer;
    }
}
