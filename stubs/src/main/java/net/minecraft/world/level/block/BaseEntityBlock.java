// Stand-in for Minecraft's BaseEntityBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class BaseEntityBlock {
}
