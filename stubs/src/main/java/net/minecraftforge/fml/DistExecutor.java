// Stand-in for Forge's DistExecutor: only the members calbero calls or overrides.
package net.minecraftforge.fml;

public class DistExecutor {
}
