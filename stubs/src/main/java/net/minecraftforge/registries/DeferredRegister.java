// Stand-in for Forge's DeferredRegister: only the members calbero calls or overrides.
package net.minecraftforge.registries;

public class DeferredRegister<T> {
}
