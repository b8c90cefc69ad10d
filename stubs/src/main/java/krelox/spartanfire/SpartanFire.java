// Stand-in for Spartan Weaponry's SpartanFire: only the members calbero calls or overrides.
package krelox.spartanfire;

public class SpartanFire {
}
