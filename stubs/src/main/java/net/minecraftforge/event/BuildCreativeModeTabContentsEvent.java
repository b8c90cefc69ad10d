// Stand-in for Forge's BuildCreativeModeTabContentsEvent: only the members calbero calls or overrides.
package net.minecraftforge.event;

public class BuildCreativeModeTabContentsEvent {
}
