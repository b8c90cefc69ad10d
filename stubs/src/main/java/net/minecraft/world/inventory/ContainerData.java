// Stand-in for Minecraft's ContainerData: only the members calbero calls or overrides.
package net.minecraft.world.inventory;

public interface ContainerData {
}
