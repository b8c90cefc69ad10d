// Stand-in for Minecraft's Fluid: only the members calbero calls or overrides.
package net.minecraft.world.level.material;

import java.util.function.BiPredicate;
import net.minecraft.tags.TagKey;

public class Fluid {
    // Filled by the host when tags load: whether a fluid is in a tag.
    public static BiPredicate<Fluid, TagKey<Fluid>> tagLookup = (fluid, tag) -> false;

    private final String name;
    private final FluidState defaultState;

    public Fluid(String name) {
        this.name = name;
        this.defaultState = new FluidState(this);
    }

    public FluidState defaultFluidState() {
        return defaultState;
    }

    @Override
    public String toString() {
        return name;
    }
}
