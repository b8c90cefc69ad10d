/*
 * Swaps the flame overlay on burning living entities for void fire textures when they have the
 * CORRUPTED_HEART or CORRUPTED_SOUL effect. The head injection stores the entity being drawn in an
 * instance field. The two redirects read that field later in the same renderFlame call to choose
 * between the void materials and the ModelBakery ones. The field is overwritten on every call and
 * never cleared, so the redirects depend on the capture running first.
 */
package com.calbero.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.calbero.registry.WaterDragonEffects;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityRenderDispatcher.class)
public class MixinEntityRenderDispatcher {

	/**
	 * Both void materials are built on InventoryMenu.f_39692_ with the calbero sprites
	 * block/void_fire_0 and block/void_fire_1.
	 */
	@Unique
	private static final Material VOID_FIRE_0 = new Material(InventoryMenu.f_39692_,
			new ResourceLocation("calbero", "block/void_fire_0"));
	@Unique
	private static final Material VOID_FIRE_1 = new Material(InventoryMenu.f_39692_,
			new ResourceLocation("calbero", "block/void_fire_1"));

	@Unique
	private Entity calbero$flameEntity;

	@Inject(method = "renderFlame", at = @At("HEAD"))
	private void calbero$captureFlameEntity(PoseStack poseStack, MultiBufferSource bufferSource,
			Entity entity, CallbackInfo ci) {
		this.calbero$flameEntity = entity;
	}

	/**
	 * Replaces each read of FIRE_0 inside renderFlame; when the captured entity does not qualify,
	 * ModelBakery.f_119219_ is returned instead.
	 */
	@Redirect(method = "renderFlame",
			at = @At(value = "FIELD",
					target = "Lnet/minecraft/client/resources/model/ModelBakery;FIRE_0:Lnet/minecraft/client/resources/model/Material;"))
	private Material calbero$voidFireModelOverlay0() {
		return calbero$voidFire() ? VOID_FIRE_0 : ModelBakery.f_119219_;
	}

	@Redirect(method = "renderFlame",
			at = @At(value = "FIELD",
					target = "Lnet/minecraft/client/resources/model/ModelBakery;FIRE_1:Lnet/minecraft/client/resources/model/Material;"))
	private Material calbero$voidFireModelOverlay1() {
		return calbero$voidFire() ? VOID_FIRE_1 : ModelBakery.f_119220_;
	}

	/**
	 * A null or non-living captured entity fails the instanceof check and keeps the normal
	 * overlay.
	 */
	@Unique
	private boolean calbero$voidFire() {
		Entity entity = this.calbero$flameEntity;
		return entity instanceof LivingEntity living
				&& (living.m_21023_(WaterDragonEffects.CORRUPTED_HEART.get())
				|| living.m_21023_(WaterDragonEffects.CORRUPTED_SOUL.get()));
	}
}
