// Stand-in for Minecraft's EquipmentSlot: only the members calbero calls or overrides.
package net.minecraft.world.entity;

public class EquipmentSlot {
    public static class Type {
    }
}
