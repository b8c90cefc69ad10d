/*
 * Container screen for the water forge. It draws a centred 176x166 panel from its texture, a cook
 * progress bar scaled from the container's cook times, and the title and inventory labels. The
 * render method calls m_280273_ before and m_280072_ after the superclass pass, so those draw
 * under and over it. The superclass pass itself calls m_7286_ and m_280003_ for the panel and
 * labels.
 */
package com.calbero.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.calbero.container.ContainerWaterDragonforge;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GuiWaterDragonforge extends AbstractContainerScreen<ContainerWaterDragonforge> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("calbero", "textures/gui/water_dragonforge.png");

    public GuiWaterDragonforge(ContainerWaterDragonforge container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        // The panel size used for centring, label placement and the background region of the
        // texture.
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
        String title = Component.m_237115_("container.calbero.water_dragonforge_core").getString();
        // The title is centred in the panel: a text width of 80 gives x = 88 - 40 = 48.
        guiGraphics.m_280056_(this.f_96547_, title, this.f_97726_ / 2 - this.f_96547_.m_92895_(title) / 2, 6, 4210752, false);
        // The inventory label lands at y = 166 - 96 + 2 = 72 within the panel.
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97727_ - 96 + 2, 4210752, false);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Centring: with f_96543_ at 320, x is (320 - 176) / 2 = 72.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
        int cookTime = this.f_97732_.getCookTime();
        int maxCookTime = this.f_97732_.getMaxCookTime();
        // The bar is drawn only when both values are positive, which avoids dividing by zero and
        // skips an empty bar.
        if (maxCookTime > 0 && cookTime > 0) {
            // The float ratio keeps fractional progress: 75 of 100 gives (int) 94.5 = 94 of 126
            // pixels.
            int progress = (int) (((float) cookTime / maxCookTime) * 126);
            // The bar's source region starts at texture row 166, just beneath the panel, and is 38
            // pixels tall.
            guiGraphics.m_280218_(TEXTURE, x + 12, y + 23, 0, 166, progress, 38);
        }
    }
}
