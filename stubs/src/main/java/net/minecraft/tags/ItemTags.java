// Stand-in for Minecraft's ItemTags: only the members calbero calls or overrides.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    private static final ResourceKey<Registry<Item>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("item"));

    // Forge's helper for a tag of this registry
    public static TagKey<Item> create(ResourceLocation location) {
        return TagKey.m_203882_(REGISTRY, location);
    }
}
