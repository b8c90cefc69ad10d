// Stand-in for Forge's ModList: only the members calbero calls or overrides.
package net.minecraftforge.fml;

public class ModList {
}
