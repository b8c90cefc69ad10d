// Stand-in for Minecraft's ItemTags: only the members calbero calls or overrides.
package net.minecraft.tags;

public class ItemTags {
}
