// Stand-in for Forge's ForgeCapabilities: only the members calbero calls or overrides.
package net.minecraftforge.common.capabilities;

public class ForgeCapabilities {
}
