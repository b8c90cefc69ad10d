// Stand-in for Minecraft's RecordItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class RecordItem {
}
