// Stand-in for Spartan Weaponry's SpartanAddon: only the members calbero calls or overrides.
package krelox.spartantoolkit;

public class SpartanAddon {
}
