// Stand-in for Minecraft's MenuProvider: only the members calbero calls or overrides.
package net.minecraft.world;

public interface MenuProvider {
}
