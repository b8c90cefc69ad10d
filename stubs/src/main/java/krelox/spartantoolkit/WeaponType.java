// Stand-in for Spartan Weaponry's WeaponType: only the members calbero calls or overrides.
package krelox.spartantoolkit;

public class WeaponType {
}
