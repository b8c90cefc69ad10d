// Stand-in for Forge's AnvilUpdateEvent: only the members calbero calls or overrides.
package net.minecraftforge.event;

public class AnvilUpdateEvent {
}
