// Stand-in for Spartan Weaponry's SpartanMaterial: only the members calbero calls or overrides.
package krelox.spartantoolkit;

public class SpartanMaterial {
}
