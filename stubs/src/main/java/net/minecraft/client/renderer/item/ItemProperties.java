// Stand-in for Minecraft's ItemProperties: only the members calbero calls or overrides.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
    public static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(name, property);
    }

    // The value an item model override reads, clamped to 0..1; null when the item lacks the property.
    public static Float getProperty(ItemStack stack, ResourceLocation name, ClientLevel level, LivingEntity entity) {
        ClampedItemPropertyFunction f = PROPERTIES.getOrDefault(stack.m_41720_(), Map.of()).get(name);
        return f == null ? null : Math.max(0.0F, Math.min(1.0F, f.unclampedCall(stack, level, entity, 0)));
    }
}
