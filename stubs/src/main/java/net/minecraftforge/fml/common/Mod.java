// Stand-in for Forge's Mod: only the members calbero calls or overrides.
package net.minecraftforge.fml.common;

public @interface Mod {
    public static class EventBusSubscriber {
    }
}
