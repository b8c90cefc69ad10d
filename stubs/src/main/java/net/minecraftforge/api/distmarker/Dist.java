// Stand-in for Forge's Dist: only the members calbero calls or overrides.
package net.minecraftforge.api.distmarker;

public class Dist {
}
