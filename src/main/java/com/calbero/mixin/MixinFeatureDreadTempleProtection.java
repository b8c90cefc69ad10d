/*
 * The head injection on Feature.place asks isProtectedByTemple and, on a hit, cancels with false
 * so the feature never runs. The check first returns early for any level that is not the Dread
 * Land. It then looks up Dread Temple structure starts in a square of chunks around the placement.
 * The position is tested against the box each start gives through m_191961_ with FEATURE_MARGIN.
 */
package com.calbero.mixin;

import com.calbero.world.DreadLand;
import com.calbero.world.structure.DreadTempleStructure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Skips world-gen feature placement inside or close to a Dread Temple in the Dread Land.
 */
@Mixin(Feature.class)
public abstract class MixinFeatureDreadTempleProtection {

	/**
	 * A radius of 2 covers a 5 × 5 square, which is 25 chunk lookups per placement. Only starts
	 * recorded in those chunks are considered.
	 */
	private static final int CHUNK_SEARCH_RADIUS = 2;
	private static final int FEATURE_MARGIN = 8;

	@Inject(method = "place(Lnet/minecraft/world/level/levelgen/feature/configurations/FeatureConfiguration;Lnet/minecraft/world/level/WorldGenLevel;Lnet/minecraft/world/level/chunk/ChunkGenerator;Lnet/minecraft/util/RandomSource;Lnet/minecraft/core/BlockPos;)Z",
			at = @At("HEAD"), cancellable = true)
	private void calbero$skipDreadTempleFeatures(FeatureConfiguration config, WorldGenLevel level,
			ChunkGenerator generator, RandomSource random, BlockPos pos,
			CallbackInfoReturnable<Boolean> cir) {
		if (isProtectedByTemple(level, pos)) {
			cir.setReturnValue(false);
		}
	}

	/**
	 * This runs for every feature placement, so the dimension test comes first to keep the
	 * structure lookups out of other levels.
	 */
	private static boolean isProtectedByTemple(WorldGenLevel level, BlockPos pos) {
		if (!DreadLand.isDreadLand(level.m_6018_())) {
			return false;
		}

		// During world generation the lookups read chunks through the region, not the server chunk cache.
		StructureManager structures = level instanceof WorldGenRegion region
				? level.m_6018_().m_215010_().m_220468_(region)
				: level.m_6018_().m_215010_();
		ChunkPos origin = new ChunkPos(pos);
		for (int dx = -CHUNK_SEARCH_RADIUS; dx <= CHUNK_SEARCH_RADIUS; dx++) {
			for (int dz = -CHUNK_SEARCH_RADIUS; dz <= CHUNK_SEARCH_RADIUS; dz++) {
				ChunkPos chunk = new ChunkPos(origin.f_45578_ + dx, origin.f_45579_ + dz);
				List<StructureStart> starts = structures.m_220477_(chunk,
						structure -> structure instanceof DreadTempleStructure);
				for (StructureStart start : starts) {
					// Starts for which m_73603_() is false are skipped before their box is read.
					if (!start.m_73603_()) {
						continue;
					}
					BoundingBox box = start.m_73601_().m_191961_(FEATURE_MARGIN);
					// All six comparisons are inclusive, so a position exactly on any face of the
					// box counts as protected.
					if (pos.m_123341_() >= box.m_162395_() && pos.m_123341_() <= box.m_162399_()
							&& pos.m_123342_() >= box.m_162396_() && pos.m_123342_() <= box.m_162400_()
							&& pos.m_123343_() >= box.m_162398_() && pos.m_123343_() <= box.m_162401_()) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
