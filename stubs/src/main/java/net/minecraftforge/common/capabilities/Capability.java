// Stand-in for Forge's Capability: only the members calbero calls or overrides.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
