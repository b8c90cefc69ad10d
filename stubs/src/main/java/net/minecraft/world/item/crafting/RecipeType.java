// Stand-in for Minecraft's RecipeType: only the members calbero calls or overrides.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting");

    static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) {
        RecipeType<T> type = new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
        BuiltInRegistries.registry(Registries.f_256954_).register(new ResourceLocation(name), type);
        return type;
    }
}
