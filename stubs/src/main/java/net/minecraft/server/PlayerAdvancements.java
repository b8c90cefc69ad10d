// Stand-in for Minecraft's PlayerAdvancements: only the members calbero calls or overrides.
package net.minecraft.server;

public class PlayerAdvancements {
}
