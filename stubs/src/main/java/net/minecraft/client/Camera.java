// Stand-in for Minecraft's Camera: only the members calbero calls or overrides.
package net.minecraft.client;

public class Camera {
}
