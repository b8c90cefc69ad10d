// Stand-in for Minecraft's Resource: only the members calbero calls or overrides.
package net.minecraft.server.packs.resources;

public class Resource {
}
