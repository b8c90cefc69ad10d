// Stand-in for Minecraft's PressurePlateBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class PressurePlateBlock {
    public static class Sensitivity {
    }
}
