// Stand-in for Forge's ForgeSpawnEggItem: only the members calbero calls or overrides.
package net.minecraftforge.common;

public class ForgeSpawnEggItem {
}
