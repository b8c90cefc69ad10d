// Stand-in for Minecraft's Fluids: only the members calbero calls or overrides.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Fluids {
    public static final Fluid EMPTY = register("empty");
    public static final Fluid WATER = register("water");
    public static final Fluid LAVA = register("lava");

    // registered as minecraft:<name>, so fluid tags can name them
    private static Fluid register(String name) {
        return BuiltInRegistries.<Fluid>registry(new ResourceLocation("fluid")).register(new ResourceLocation(name), new Fluid(name));
    }
}
