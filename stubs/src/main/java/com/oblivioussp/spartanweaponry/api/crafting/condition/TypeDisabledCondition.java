// Stand-in for Spartan Weaponry's TypeDisabledCondition: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api.crafting.condition;

public class TypeDisabledCondition {
}
