// Stand-in for Minecraft's ShieldModel: only the members calbero calls or overrides.
package net.minecraft.client.model;

public class ShieldModel {
}
