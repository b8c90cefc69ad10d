// Stand-in for Minecraft's CriteriaTriggers: only the members calbero calls or overrides.
package net.minecraft.advancements;

public class CriteriaTriggers {
}
