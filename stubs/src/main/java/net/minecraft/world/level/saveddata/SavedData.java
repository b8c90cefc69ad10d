// Stand-in for Minecraft's SavedData: only the members calbero calls or overrides.
package net.minecraft.world.level.saveddata;

public class SavedData {
}
