// Stand-in for Forge's Dist: only the members calbero calls or overrides.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
