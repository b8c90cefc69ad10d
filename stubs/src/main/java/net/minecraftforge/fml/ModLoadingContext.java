// Stand-in for Forge's ModLoadingContext: only the members calbero calls or overrides.
package net.minecraftforge.fml;

public class ModLoadingContext {
}
