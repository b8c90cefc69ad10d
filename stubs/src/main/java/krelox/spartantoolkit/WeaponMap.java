// Stand-in for Spartan Weaponry's WeaponMap: only the members calbero calls or overrides.
package krelox.spartantoolkit;

public class WeaponMap {
}
