// Stand-in for Minecraft's GsonHelper: only the members calbero calls or overrides.
package net.minecraft.util;

public class GsonHelper {
}
