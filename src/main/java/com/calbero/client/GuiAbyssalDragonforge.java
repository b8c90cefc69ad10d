/*
 * Container screen for the abyssal forge. It draws a centred 176x166 panel from its texture, a
 * cook progress bar read from the container, and the title and inventory labels. Rendering runs
 * m_280273_, then the superclass pass, then m_280072_, so they paint beneath and above the
 * superclass output. The superclass pass calls back into m_7286_ and m_280003_ for the panel and
 * labels.
 */
package com.calbero.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.calbero.container.ContainerAbyssalDragonforge;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GuiAbyssalDragonforge extends AbstractContainerScreen<ContainerAbyssalDragonforge> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("calbero", "textures/gui/abyssal_dragonforge.png");

    public GuiAbyssalDragonforge(ContainerAbyssalDragonforge container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        // This fixed panel size feeds the centring, the label positions and the texture region
        // drawn in m_7286_.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        String title = Component.m_237115_("container.calbero.abyssal_dragonforge_core").getString();
        // The title is centred in the panel: a text width of 100 gives x = 88 - 50 = 38.
        guiGraphics.m_280056_(this.f_96547_, title, this.f_97726_ / 2 - this.f_96547_.m_92895_(title) / 2, 6, 4210752, false);
        // The inventory label sits at y = 166 - 96 + 2 = 72.
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97727_ - 96 + 2, 4210752, false);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // The panel is centred on screen: with f_96543_ at 400, x is (400 - 176) / 2 = 112.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
        int cookTime = this.f_97732_.getCookTime();
        int maxCookTime = this.f_97732_.getMaxCookTime();
        // Requiring maxCookTime above zero avoids dividing by zero, and a cookTime of 0 draws no
        // bar at all.
        if (maxCookTime > 0 && cookTime > 0) {
            // Float division keeps the fraction: 50 of 100 gives 63 of the bar's 126 pixels, where
            // integer division would stay 0 until cooking finished.
            int progress = (int) (((float) cookTime / maxCookTime) * 126);
            // The filled bar is read from texture row 166, just below the 166-tall panel, and
            // drawn 38 pixels high.
            guiGraphics.m_280218_(TEXTURE, x + 12, y + 23, 0, 166, progress, 38);
        }
    }
}
