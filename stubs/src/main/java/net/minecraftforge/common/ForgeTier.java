// Stand-in for Forge's ForgeTier: only the members calbero calls or overrides.
package net.minecraftforge.common;

public class ForgeTier {
}
