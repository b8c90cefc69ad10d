// Stand-in for Forge's IForgeRegistry: only the members calbero calls or overrides.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceKey<? extends Registry<T>> getRegistryKey();

    ResourceLocation getKey(T value);

    /** The entry {@code id}, or null. */
    T getValue(ResourceLocation id);
}
