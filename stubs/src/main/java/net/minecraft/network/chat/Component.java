// Stand-in for Minecraft's Component: only the members calbero calls or overrides.
package net.minecraft.network.chat;

public class Component {
    public static class Serializer {
    }
}
