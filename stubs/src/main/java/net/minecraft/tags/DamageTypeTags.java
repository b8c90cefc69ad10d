// Stand-in for Minecraft's DamageTypeTags: only the members calbero calls or overrides.
package net.minecraft.tags;

public class DamageTypeTags {
}
