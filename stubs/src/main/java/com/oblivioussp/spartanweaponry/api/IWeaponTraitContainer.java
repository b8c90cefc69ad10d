// Stand-in for Spartan Weaponry's IWeaponTraitContainer: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api;

public class IWeaponTraitContainer<T> {
}
