// Stand-in for Spartan Weaponry's ConditionalShapelessRecipeBuilder: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api.data.recipe;

import com.oblivioussp.spartanweaponry.api.crafting.condition.TypeDisabledCondition;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Collects a shapeless recipe (result, ingredients, group, condition, unlock criteria) for data generation. */
public class ConditionalShapelessRecipeBuilder {
    /** A built recipe; ingredients are items or item tags. */
    public record Result(ItemLike result, List<Object> ingredients, String group, TypeDisabledCondition condition,
                         Map<String, Object> criteria) implements FinishedRecipe {
    }

    private final ItemLike result;
    private final List<Object> ingredients = new ArrayList<>();
    private final Map<String, Object> criteria = new LinkedHashMap<>();
    private String group = "";
    private TypeDisabledCondition condition;

    private ConditionalShapelessRecipeBuilder(ItemLike result) {
        this.result = result;
    }

    public static ConditionalShapelessRecipeBuilder shapeless(ItemLike result) {
        return new ConditionalShapelessRecipeBuilder(result);
    }

    public ConditionalShapelessRecipeBuilder requires(ItemLike ingredient) {
        this.ingredients.add(ingredient);
        return this;
    }

    public ConditionalShapelessRecipeBuilder group(String group) {
        this.group = group;
        return this;
    }

    public ConditionalShapelessRecipeBuilder condition(TypeDisabledCondition condition) {
        this.condition = condition;
        return this;
    }

    /** Unlocks the recipe once the player has the given item. */
    public ConditionalShapelessRecipeBuilder unlockedBy(String name, ItemLike item) {
        this.criteria.put(name, item);
        return this;
    }

    public void save(Consumer<FinishedRecipe> consumer) {
        consumer.accept(new Result(this.result, List.copyOf(this.ingredients), this.group, this.condition, Map.copyOf(this.criteria)));
    }
}
