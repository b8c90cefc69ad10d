// Stand-in for Spartan Weaponry's ConditionalShapelessRecipeBuilder: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api.data.recipe;

public class ConditionalShapelessRecipeBuilder {
}
