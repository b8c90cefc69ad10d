// Stand-in for Minecraft's BlockTags: only the members calbero calls or overrides.
package net.minecraft.tags;

public class BlockTags {
}
