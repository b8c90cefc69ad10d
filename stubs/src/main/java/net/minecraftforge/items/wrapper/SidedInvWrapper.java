// Stand-in for Forge's SidedInvWrapper: only the members calbero calls or overrides.
package net.minecraftforge.items.wrapper;

public class SidedInvWrapper {
}
