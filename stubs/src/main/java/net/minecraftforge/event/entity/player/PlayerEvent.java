// Stand-in for Forge's PlayerEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.player;

public class PlayerEvent {
    public static class PlayerLoggedOutEvent {
    }
}
