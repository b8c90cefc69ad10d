// Stand-in for Minecraft's FluidState: only the members calbero calls or overrides.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;

public class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY;
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return Fluid.tagLookup.test(fluid, tag);
    }

    // Full source blocks only: a fluid fills its block up to 8/9.
    public float m_76155_(BlockGetter level, BlockPos pos) {
        return isEmpty() ? 0.0F : 8.0F / 9.0F;
    }
}
