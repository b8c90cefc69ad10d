/*
 * Redirects the texture draw inside Gui.renderHeart. When the local player has CORRUPTED_HEART or
 * BURNING_SOUL, the hearts use a mod sheet; otherwise they use the texture the game passed.
 * Position, UV and size are forwarded unchanged, so both sheets must lay out hearts exactly like
 * the texture they replace. With require = 0 the mixin does not fail when the target call is
 * absent.
 */
package com.calbero.mixin;

import com.calbero.registry.WaterDragonEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Gui.class)
public abstract class MixinGuiSoulHearts {

	private static final ResourceLocation SOUL_HEARTS = new ResourceLocation("calbero",
			"textures/gui/soul_hearts.png");
	private static final ResourceLocation CORRUPTED_HEARTS = new ResourceLocation("calbero",
			"textures/gui/corrupted_hearts.png");

	@Redirect(
			method = "renderHeart",
			require = 0,
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIII)V"))
	private void calbero$soulFireHearts(GuiGraphics graphics, ResourceLocation texture, int x, int y, int u,
			int v, int width, int height) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		// CORRUPTED_HEART is checked first and wins when both effects are present; a null player
		// gets the original texture.
		if (player != null && player.m_21023_(WaterDragonEffects.CORRUPTED_HEART.get())) {
			graphics.m_280218_(CORRUPTED_HEARTS, x, y, u, v, width, height);
		} else if (player != null && player.m_21023_(WaterDragonEffects.BURNING_SOUL.get())) {
			graphics.m_280218_(SOUL_HEARTS, x, y, u, v, width, height);
		} else {
			graphics.m_280218_(texture, x, y, u, v, width, height);
		}
	}
}
