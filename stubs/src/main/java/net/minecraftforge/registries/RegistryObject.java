// Stand-in for Forge's RegistryObject: only the members calbero calls or overrides.
package net.minecraftforge.registries;

public class RegistryObject<T> {
}
