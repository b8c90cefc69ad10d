// Stand-in for Forge's ForgeMod: only the members calbero calls or overrides.
package net.minecraftforge.common;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

/** Forge's own attributes, registered when this class loads. */
public class ForgeMod {
    public static final RegistryObject<Attribute> ENTITY_REACH = attribute("entity_reach", 3.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = attribute("entity_gravity", 0.08D, -8.0D, 8.0D);

    /**
     * Registers right away, while Forge adds these attributes through a deferred register when its
     * registry event fires.
     */
    private static RegistryObject<Attribute> attribute(String name, double defaultValue, double min, double max) {
        Registry<Attribute> attributes = BuiltInRegistries.registry(new ResourceLocation("attribute"));
        ResourceLocation id = new ResourceLocation("forge", name);
        attributes.register(id, new Attribute("forge." + name, defaultValue, min, max));
        return RegistryObject.create(id, attributes);
    }
}
