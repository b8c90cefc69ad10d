/*
 * Inserts the chorus forest biome into End generation. getNoiseBiome swaps two End biomes for it
 * inside regions picked by a fixed noise function, and collectPossibleBiomes adds it to the biome
 * list the source reports, so the extra return value is declared. Both hooks do nothing when
 * ChorusForestBiome has no holder, which keeps the swap and the declared list consistent.
 */
package com.calbero.mixin;

import com.calbero.worldgen.ChorusForestBiome;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.TheEndBiomeSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TheEndBiomeSource.class)
public class MixinTheEndBiomeSource {

    //only two of the End biomes are replaced, and only inside the chorus regions
    @Inject(method = "getNoiseBiome", at = @At("RETURN"), cancellable = true)
    private void calbero$chorusForest(int x, int y, int z, Climate.Sampler sampler,
                                           CallbackInfoReturnable<Holder<Biome>> cir) {
        Holder<Biome> result = cir.getReturnValue();
        if (result == null) return;
        if (!result.m_203565_(Biomes.f_48165_) && !result.m_203565_(Biomes.f_48162_)) return;
        if (!calbero$isChorusRegion(x, z)) return;

        Holder<Biome> chorus = ChorusForestBiome.holder();
        if (chorus == null) return;
        cir.setReturnValue(chorus);
    }

    /**
     * Appends the chorus holder to the end of the original stream; a null original or a missing
     * holder leaves the result as it was.
     */
    @Inject(method = "collectPossibleBiomes", at = @At("RETURN"), cancellable = true)
    private void calbero$addChorusForest(CallbackInfoReturnable<Stream<Holder<Biome>>> cir) {
        Stream<Holder<Biome>> original = cir.getReturnValue();
        if (original == null) return;
        Holder<Biome> chorus = ChorusForestBiome.holder();
        if (chorus == null) return;
        cir.setReturnValue(Stream.concat(original, Stream.of(chorus)));
    }

    @Unique
    private static boolean calbero$isChorusRegion(int x, int z) {
        //smooth trigonometric noise over x/z; values above the threshold form the chorus regions
        double noise = Math.sin(x * 0.013) * Math.cos(z * 0.011)
                + 0.55 * Math.sin((x + z) * 0.0067 + 1.3)
                + 0.35 * Math.cos((x - z) * 0.0091 + 0.7);
        // The three terms sum to at most 1.9 in magnitude and depend only on the given x and z, so
        // regions are the same on every run. At x = 0, z = 0 the noise is about 0 + 0.530 + 0.268
        // = 0.80, above 0.62, so the origin lies inside a chorus region.
        return noise > 0.62;
    }
}
