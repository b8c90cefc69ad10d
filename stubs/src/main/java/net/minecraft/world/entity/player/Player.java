// Stand-in for Minecraft's Player: only the members calbero calls or overrides.
package net.minecraft.world.entity.player;

public class Player {
    public static class BedSleepingProblem {
    }
}
