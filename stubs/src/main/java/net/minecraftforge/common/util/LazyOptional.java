// Stand-in for Forge's LazyOptional: only the members calbero calls or overrides.
package net.minecraftforge.common.util;

public class LazyOptional<T> {
}
