// Stand-in for Forge's IClientItemExtensions: only the members calbero calls or overrides.
package net.minecraftforge.client.extensions.common;

public class IClientItemExtensions {
}
