// Stand-in for Spartan Weaponry's WeaponMaterial: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api;

public class WeaponMaterial {
}
