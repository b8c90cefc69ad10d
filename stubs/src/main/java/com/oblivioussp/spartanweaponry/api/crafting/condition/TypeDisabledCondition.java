// Stand-in for Spartan Weaponry's TypeDisabledCondition: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api.crafting.condition;

import java.util.List;

/** Recipe condition naming the weapon types whose recipes are dropped when those types are disabled. */
public record TypeDisabledCondition(List<String> types) {
}
