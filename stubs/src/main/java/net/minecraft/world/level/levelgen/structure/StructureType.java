// Stand-in for Minecraft's StructureType: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

public interface StructureType<S extends Structure> {
    Codec<S> codec();
}
