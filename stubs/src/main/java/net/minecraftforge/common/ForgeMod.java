// Stand-in for Forge's ForgeMod: only the members calbero calls or overrides.
package net.minecraftforge.common;

public class ForgeMod {
}
