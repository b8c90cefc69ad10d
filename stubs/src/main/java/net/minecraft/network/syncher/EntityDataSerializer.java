// Stand-in for Minecraft's EntityDataSerializer: only the members calbero calls or overrides.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
