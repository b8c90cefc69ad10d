// Stand-in for Forge's FMLJavaModLoadingContext: only the members calbero calls or overrides.
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {
}
