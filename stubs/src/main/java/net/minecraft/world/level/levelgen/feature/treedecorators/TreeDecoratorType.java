// Stand-in for Minecraft's TreeDecoratorType: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import com.mojang.serialization.Codec;

public class TreeDecoratorType<P extends TreeDecorator> {
    private final Codec<P> codec;

    public TreeDecoratorType(Codec<P> codec) {
        this.codec = codec;
    }

    public Codec<P> codec() {
        return codec;
    }
}
