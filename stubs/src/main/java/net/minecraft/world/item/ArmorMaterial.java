// Stand-in for Minecraft's ArmorMaterial: only the members calbero calls or overrides.
package net.minecraft.world.item;

public interface ArmorMaterial {
}
