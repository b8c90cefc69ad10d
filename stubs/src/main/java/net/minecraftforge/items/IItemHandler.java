// Stand-in for Forge's IItemHandler: only the members calbero calls or overrides.
package net.minecraftforge.items;

public class IItemHandler {
}
