// Stand-in for Minecraft's DeserializationContext: only the members calbero calls or overrides.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public class DeserializationContext {
    public DeserializationContext(ResourceLocation advancementId) {
    }
}
