// Stand-in for Spartan Weaponry's WeaponTrait: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api.trait;

/** A special property a weapon material can give its weapons. */
public class WeaponTrait {
}
