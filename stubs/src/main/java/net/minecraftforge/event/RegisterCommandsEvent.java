// Stand-in for Forge's RegisterCommandsEvent: only the members calbero calls or overrides.
package net.minecraftforge.event;

public class RegisterCommandsEvent {
}
