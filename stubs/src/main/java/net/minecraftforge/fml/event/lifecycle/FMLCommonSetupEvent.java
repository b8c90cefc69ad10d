// Stand-in for Forge's FMLCommonSetupEvent: only the members calbero calls or overrides.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
