// Stand-in for Minecraft's BuiltInRegistries: only the members calbero calls or overrides.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/** The game's fixed registries, one per registry key, created on first use. */
public class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = Collections.synchronizedMap(new LinkedHashMap<>());

    public static final Registry<EntityType<?>> f_256780_ = registry(new ResourceLocation("entity_type"));
    public static final Registry<Item> f_257033_ = registry(new ResourceLocation("item"));

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>(key));
    }

    /** Every registry made so far, in the order they were made. */
    public static List<Registry<?>> registries() {
        synchronized (REGISTRIES) {
            return new ArrayList<>(REGISTRIES.values());
        }
    }

    public static <T> Registry<T> registry(ResourceLocation id) {
        return registry(ResourceKey.<T>createRegistryKey(id));
    }
}
