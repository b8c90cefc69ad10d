// Stand-in for Minecraft's RandomState: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen;

// The noise state a generator reads terrain from; flat terrain reads none.
public final class RandomState {
}
