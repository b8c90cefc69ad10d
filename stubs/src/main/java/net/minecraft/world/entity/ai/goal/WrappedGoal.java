// Stand-in for Minecraft's WrappedGoal: only the members calbero calls or overrides.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
}
