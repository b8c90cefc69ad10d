// Stand-in for Forge's IForgeMenuType: only the members calbero calls or overrides.
package net.minecraftforge.common.extensions;

public class IForgeMenuType {
}
