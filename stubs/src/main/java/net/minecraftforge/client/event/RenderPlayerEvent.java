// Stand-in for Forge's RenderPlayerEvent: only the members calbero calls or overrides.
package net.minecraftforge.client.event;

public class RenderPlayerEvent {
    public static class Post {
    }
    public static class Pre {
    }
}
