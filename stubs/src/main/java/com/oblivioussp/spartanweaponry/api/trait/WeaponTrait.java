// Stand-in for Spartan Weaponry's WeaponTrait: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api.trait;

public class WeaponTrait {
}
