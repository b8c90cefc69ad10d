// Stand-in for Minecraft's StateDefinition: only the members calbero calls or overrides.
package net.minecraft.world.level.block.state;

public class StateDefinition {
    public static class Builder<T, U> {
    }
}
