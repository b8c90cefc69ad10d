// Stand-in for Minecraft's Abilities: only the members calbero calls or overrides.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
