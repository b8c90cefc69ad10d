// Stand-in for Minecraft's CommandSourceStack: only the members calbero calls or overrides.
package net.minecraft.commands;

public class CommandSourceStack {
}
