// Stand-in for Spartan Weaponry's WeaponItem: only the members calbero calls or overrides.
package krelox.spartantoolkit;

public class WeaponItem {
}
