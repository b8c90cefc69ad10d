// Stand-in for Minecraft's RegistryAccess: only the members calbero calls or overrides.
package net.minecraft.core;

import java.util.function.Function;
import net.minecraft.resources.ResourceKey;

// looks registries up by their key through the function the host gives
public class RegistryAccess {
    private final Function<ResourceKey<?>, Registry<?>> lookup;

    public RegistryAccess(Function<ResourceKey<?>, Registry<?>> lookup) {
        this.lookup = lookup;
    }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = lookup.apply(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<E>) registry;
    }
}
