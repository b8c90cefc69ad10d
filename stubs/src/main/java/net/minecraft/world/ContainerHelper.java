// Stand-in for Minecraft's ContainerHelper: only the members calbero calls or overrides.
package net.minecraft.world;

public class ContainerHelper {
}
