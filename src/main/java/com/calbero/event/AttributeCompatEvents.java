/*
 * Runs once per attribute modification pass on the mod bus. It walks every living entity type the
 * event offers and adds the attributes f_22284_ and f_22285_ to any type whose map lacks them.
 * Types that got at least one attribute are collected by registry id and reported in one info log
 * line, so nothing is logged when every type already had both.
 */
package com.calbero.event;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Patches the attribute map of every living entity type that doesn't already
 * declare the armor and armor toughness attributes, and logs the patched types.
 */
@Mod.EventBusSubscriber(modid = "calbero", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class AttributeCompatEvents {

    private static final Logger LOGGER = LogUtils.getLogger();

    private AttributeCompatEvents() {
    }

    @SubscribeEvent
    public static void onAttributeModification(EntityAttributeModificationEvent event) {
        List<String> patched = new ArrayList<>();
        for (EntityType<? extends LivingEntity> type : event.getTypes()) {
            // Set by either add, so a type missing both attributes is still listed only once.
            boolean changed = false;
            if (!event.has(type, Attributes.f_22284_)) {
                event.add(type, Attributes.f_22284_);
                changed = true;
            }
            if (!event.has(type, Attributes.f_22285_)) {
                event.add(type, Attributes.f_22285_);
                changed = true;
            }
            if (changed) {
                ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
                // A type with no registry key is still patched but is left out of the log list.
                if (id != null) {
                    patched.add(id.toString());
                }
            }
        }
        if (!patched.isEmpty()) {
            // Example: two patched types log a count of 2 followed by both ids joined with a comma
            // and a space.
            LOGGER.info("Added missing armor attributes to {} living entity type(s): {}",
                    patched.size(), String.join(", ", patched));
        }
    }
}
