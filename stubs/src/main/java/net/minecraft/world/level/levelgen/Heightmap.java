// Stand-in for Minecraft's Heightmap: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    // Each type counts a column's height as one above its highest block that the type's test accepts.
    public enum Types {
        WORLD_SURFACE_WG(state -> !state.m_60795_()),
        WORLD_SURFACE(state -> !state.m_60795_()),
        OCEAN_FLOOR_WG(state -> !state.m_60795_() && !state.m_60819_().m_205070_(FluidTags.f_13131_)),
        MOTION_BLOCKING_NO_LEAVES(state -> !state.m_60795_() && !state.m_204336_(BlockTags.f_13035_));

        private final Predicate<BlockState> opaque;

        Types(Predicate<BlockState> opaque) {
            this.opaque = opaque;
        }

        public Predicate<BlockState> isOpaque() {
            return opaque;
        }
    }
}
