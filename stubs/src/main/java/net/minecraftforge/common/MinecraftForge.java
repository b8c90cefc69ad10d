// Stand-in for Forge's MinecraftForge: only the members calbero calls or overrides.
package net.minecraftforge.common;

public class MinecraftForge {
}
