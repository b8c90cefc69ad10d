// Stand-in for Forge's FMLClientSetupEvent: only the members calbero calls or overrides.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
