// Stand-in for Forge's RegistryObject: only the members calbero calls or overrides.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/** A handle to the entry {@code id} of a registry; get() reads the registry, so it works once the entry is registered. */
public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final Registry<? super T> registry;

    RegistryObject(ResourceLocation id, Registry<? super T> registry) {
        this.id = id;
        this.registry = registry;
    }

    public static <T> RegistryObject<T> create(ResourceLocation id, Registry<? super T> registry) {
        return new RegistryObject<>(id, registry);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) registry.m_6612_(id).orElseThrow(() -> new NullPointerException("Registry Object not present: " + id));
    }

    public ResourceLocation getId() {
        return id;
    }
}
