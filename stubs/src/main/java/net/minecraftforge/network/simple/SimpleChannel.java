// Stand-in for Forge's SimpleChannel: only the members calbero calls or overrides.
package net.minecraftforge.network.simple;

public class SimpleChannel {
}
