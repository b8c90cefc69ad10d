// Stand-in for Minecraft's BlockBehaviour: only the members calbero calls or overrides.
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
    public static class Properties {
    }
}
