// Stand-in for Forge's PlayerInteractEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent {
    public static class EntityInteract {
    }
    public static class RightClickItem {
    }
}
