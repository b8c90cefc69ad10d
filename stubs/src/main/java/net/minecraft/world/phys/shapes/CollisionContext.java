// Stand-in for Minecraft's CollisionContext: only the members calbero calls or overrides.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
