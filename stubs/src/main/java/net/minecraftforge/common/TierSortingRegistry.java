// Stand-in for Forge's TierSortingRegistry: only the members calbero calls or overrides.
package net.minecraftforge.common;

public class TierSortingRegistry {
}
