// Stand-in for Spartan Weaponry's RecipeProviderHelper: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api.data.recipe;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Pole weapon recipes: a pole plus the material's repair tag. */
public class RecipeProviderHelper {
    public static void recipeGlaive(Consumer<FinishedRecipe> consumer, Supplier<ItemLike> pole, TagKey<Item> material,
            ItemLike result, String criterionName, String group) {
        polearm(consumer, pole, material, result, criterionName, group);
    }

    public static void recipeQuarterstaff(Consumer<FinishedRecipe> consumer, Supplier<ItemLike> pole, TagKey<Item> material,
            ItemLike result, String criterionName, String group) {
        polearm(consumer, pole, material, result, criterionName, group);
    }

    private static void polearm(Consumer<FinishedRecipe> consumer, Supplier<ItemLike> pole, TagKey<Item> material,
            ItemLike result, String criterionName, String group) {
        // Both weapons get the same shapeless recipe here, a pole plus two material, without
        // condition; Spartan Weaponry builds shaped, conditional ones.
        consumer.accept(new ConditionalShapelessRecipeBuilder.Result(result, List.of(pole.get(), material, material),
                group, null, Map.of(criterionName, material)));
    }
}
