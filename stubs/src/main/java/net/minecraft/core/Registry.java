// Stand-in for Minecraft's Registry: only the members calbero calls or overrides.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

/** id <-> object for one kind of thing, in registration order. */
public class Registry<T> implements IForgeRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return key;
    }

    /**
     * This stub accepts registration at any time, whereas Minecraft's registries reject it once
     * they are frozen.
     */
    public T register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.m_135785_(key, id), value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return value;
    }

    /** The id of {@code value}, or null when it is not registered here. */
    public ResourceLocation m_7981_(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? null : h.key().m_135782_();
    }

    @Override
    public ResourceLocation getKey(T value) {
        return m_7981_(value);
    }

    @Override
    public T getValue(ResourceLocation id) {
        return m_6612_(id).orElse(null);
    }

    public Optional<T> m_6612_(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id)).map(Holder.Reference::value);
    }

    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> entry) {
        return Optional.ofNullable(byId.get(entry.m_135782_()));
    }

    public Holder.Reference<T> m_246971_(ResourceKey<T> entry) {
        return m_203636_(entry).orElseThrow(() -> new NoSuchElementException("Missing key in " + key.m_135782_() + ": " + entry.m_135782_()));
    }

    /**
     * This stub returns the live key view of the map, so removing from it drops entries, unlike
     * Minecraft's read-only set.
     */
    public Set<ResourceLocation> m_6566_() {
        return byId.keySet();
    }
}
