// Stand-in for Minecraft's Commands: only the members calbero calls or overrides.
package net.minecraft.commands;

public class Commands {
}
