// Stand-in for Minecraft's RecipeManager: only the members calbero calls or overrides.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

/** The loaded recipes by type, in load order. */
public class RecipeManager {
    static {
        // Reading the field runs RecipeSerializer's static initialiser, which registers the
        // smelting serializer so m_44045_ can find it by name; Minecraft registers its serializers
        // during bootstrap instead.
        RecipeSerializer<?> vanilla = RecipeSerializer.f_44091_;
    }

    private final Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipes = new LinkedHashMap<>();

    /** Reads one recipe JSON through the serializer its "type" names. */
    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        String type = GsonHelper.m_13906_(json, "type");
        Registry<RecipeSerializer<?>> serializers = BuiltInRegistries.registry(new ResourceLocation("recipe_serializer"));
        RecipeSerializer<?> serializer = serializers.m_6612_(new ResourceLocation(type))
                .orElseThrow(() -> new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'"));
        return serializer.m_6729_(id, json);
    }

    public void m_44024_(Iterable<Recipe<?>> loaded) {
        recipes.clear();
        for (Recipe<?> recipe : loaded) {
            recipes.computeIfAbsent(recipe.m_6671_(), t -> new LinkedHashMap<>()).put(recipe.m_6423_(), recipe);
        }
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> list = new ArrayList<>();
        for (Recipe<?> recipe : recipes.getOrDefault(type, Map.of()).values()) list.add((T) recipe);
        return list;
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return this.<C, T>m_44013_(type).stream().filter(recipe -> recipe.m_5818_(container, level)).findFirst();
    }
}
