// Stand-in for Spartan Weaponry's IWeaponTraitContainer: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api;

/** An item made of a weapon material. */
public interface IWeaponTraitContainer<T> {
    WeaponMaterial getMaterial();
}
