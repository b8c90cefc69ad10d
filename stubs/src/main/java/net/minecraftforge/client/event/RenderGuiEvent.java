// Stand-in for Forge's RenderGuiEvent: only the members calbero calls or overrides.
package net.minecraftforge.client.event;

public class RenderGuiEvent {
    public static class Post {
    }
    public static class Pre {
    }
}
