/*
 * Container screen for the reaper forge. It draws a centred 176x166 panel from its texture, a cook
 * progress bar taken from the container's cook times, and the title and inventory labels. The
 * render override wraps the superclass pass between m_280273_ and m_280072_, so those paint below
 * and above it. The superclass invokes m_7286_ and m_280003_ for the panel and labels.
 */
package com.calbero.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.calbero.container.ContainerReaperDragonforge;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GuiReaperDragonforge extends AbstractContainerScreen<ContainerReaperDragonforge> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("calbero", "textures/gui/reaper_dragonforge.png");

    public GuiReaperDragonforge(ContainerReaperDragonforge container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        // The centring, the label offsets and the background blit all read these two fields, so
        // they must agree with the texture.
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
        String title = Component.m_237115_("container.calbero.reaper_dragonforge_core").getString();
        // The title is centred in the panel: a text width of 60 puts it at x = 88 - 30 = 58.
        guiGraphics.m_280056_(this.f_96547_, title, this.f_97726_ / 2 - this.f_96547_.m_92895_(title) / 2, 6, 4210752, false);
        // The inventory label's y is the panel height minus 96 plus 2, which is 72 here.
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97727_ - 96 + 2, 4210752, false);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // On a screen whose f_96544_ is 240, y is (240 - 166) / 2 = 37.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
        int cookTime = this.f_97732_.getCookTime();
        int maxCookTime = this.f_97732_.getMaxCookTime();
        // Both checks are needed: without the first the division could be by zero, and without the
        // second an idle forge would still run the blit.
        if (maxCookTime > 0 && cookTime > 0) {
            // Converting to float before dividing keeps partial progress: 30 of 120 yields (int)
            // 31.5 = 31 pixels out of 126.
            int progress = (int) (((float) cookTime / maxCookTime) * 126);
            // The bar graphic lies at row 166 of the texture, right under the panel, and is 38
            // pixels tall.
            guiGraphics.m_280218_(TEXTURE, x + 12, y + 23, 0, 166, progress, 38);
        }
    }
}
