// Stand-in for Spartan Weaponry's RecipeProviderHelper: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api.data.recipe;

public class RecipeProviderHelper {
}
