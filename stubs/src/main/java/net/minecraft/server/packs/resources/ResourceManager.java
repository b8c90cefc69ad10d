// Stand-in for Minecraft's ResourceManager: only the members calbero calls or overrides.
package net.minecraft.server.packs.resources;

public class ResourceManager {
}
