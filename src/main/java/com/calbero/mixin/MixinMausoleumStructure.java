/*
 * Replaces the layout of the mausoleum structure with a jigsaw built from the calbero
 * dread_mausoleum/portal template pool, keeping the original decision about where a mausoleum may
 * generate.
 */
package com.calbero.mixin;

import com.github.alexthe666.iceandfire.world.structure.MausoleumStructure;
import com.calbero.CalbeRo;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MausoleumStructure.class)
public class MixinMausoleumStructure {

    private static final ResourceKey<StructureTemplatePool> PORTAL_POOL =
            ResourceKey.m_135785_(Registries.f_256948_, new ResourceLocation("calbero", "dread_mausoleum/portal"));

    /**
     * Acts only after the original found a location: an empty result means no structure here, and
     * it stays empty. The pool is looked up through the context's registry access, then placed
     * with depth 1, a start derived from the chunk position, WORLD_SURFACE_WG height projection
     * and a maximum distance of 16. If the jigsaw yields nothing, the original stub is kept; if
     * any step throws, a warning is logged and the original stub is kept as well.
     */
    @Inject(method = "findGenerationPoint", at = @At("RETURN"), cancellable = true)
    private void calbero$usePortalHall(Structure.GenerationContext context,
                                            CallbackInfoReturnable<Optional<Structure.GenerationStub>> cir) {
        Optional<Structure.GenerationStub> original = cir.getReturnValue();
        if (original == null || original.isEmpty()) return;
        try {
            Holder<StructureTemplatePool> pool = context.f_226621_()
                    .m_175515_(Registries.f_256948_)
                    .m_246971_(PORTAL_POOL);
            BlockPos pos = context.f_226628_().m_151394_(1);
            Optional<Structure.GenerationStub> replaced = JigsawPlacement.m_227238_(
                    context, pool, Optional.empty(), 1, pos, false,
                    Optional.of(Heightmap.Types.WORLD_SURFACE_WG), 16);
            if (replaced.isPresent()) cir.setReturnValue(replaced);
        } catch (Throwable throwable) {
            CalbeRo.LOGGER.warn("Could not swap the mausoleum dragonforge for a Dread portal", throwable);
        }
    }
}
