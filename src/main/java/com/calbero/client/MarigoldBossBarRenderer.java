/*
 * Replaces the boss bar for the two Marigold bosses with a textured bar drawn after the rest of
 * the GUI. When a boss bar event matches either boss title, the handler cancels the default bar,
 * sets the stacking gap, and stores the position, progress, overlay texture and coloured title in
 * static fields. The lowest-priority post-GUI handler then draws from those fields and clears the
 * title, so each queued bar is drawn at most once. Only one bar is held at a time, so a later
 * matching event before the draw replaces the earlier one.
 */
package com.calbero.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.calbero.entity.EntityMarigoldBlackFrost;
import com.calbero.entity.EntityMarigoldDreadQueen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side boss bar replacement for Marigold bosses. The vanilla bar is cancelled and a custom
 * textured bar and title are drawn after the GUI has rendered.
 */
@Mod.EventBusSubscriber(modid = "calbero", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class MarigoldBossBarRenderer {
    private static final ResourceLocation BASE = new ResourceLocation("calbero", "textures/gui/boss_bar/dreadqueen_bossbar_base.png");
    private static final ResourceLocation OVERLAY = new ResourceLocation("calbero", "textures/gui/boss_bar/dreadqueen_bossbar_overlay.png");
    private static final ResourceLocation BLACK_FROST_OVERLAY = new ResourceLocation("calbero", "textures/gui/boss_bar/blackfrost_bossbar_overlay.png");

    private static final int BASE_HEIGHT = 5;
    private static final int TEXTURE_HEIGHT = 16;
    private static final int PROGRESS_WIDTH = 182;
    private static final int VERTICAL_INCREMENT = 25; // vertical gap between stacked boss bars
    /**
     * A null title means nothing is queued; queue sets it last, and it is cleared after drawing.
     */
    private static Component pendingTitle;
    private static int pendingBarX;
    private static int pendingBarY;
    private static float pendingProgress;
    private static ResourceLocation pendingOverlay;
    private static int pendingTitleX;
    private static int pendingTitleY;

    private MarigoldBossBarRenderer() {
    }

    @SubscribeEvent
    public static void onBossEventProgress(CustomizeGuiOverlayEvent.BossEventProgress event) {
        BossEvent boss = event.getBossEvent();
        String bossName = boss.m_18861_().getString();
        if (!isMarigoldTitle(bossName)) {
            return;
        }
        event.setCanceled(true);
        // The increment is still set on the cancelled event, so the bars below keep their 25-pixel
        // spacing.
        event.setIncrement(VERTICAL_INCREMENT);
        queue(event, boss);
    }

    /**
     * Lowest priority makes this run after other post-GUI handlers, so the bar is drawn over them.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderGuiPost(RenderGuiEvent.Post event) {
        if (pendingTitle == null) {
            return;
        }
        GuiGraphics gui = event.getGuiGraphics();
        // Resets the shader colour so a tint left by earlier drawing does not colour the bar.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        drawBossBar(gui, pendingBarX, pendingBarY, pendingProgress, pendingOverlay);
        gui.m_280614_(Minecraft.m_91087_().f_91062_, pendingTitle, pendingTitleX, pendingTitleY, 0xFFFFFF, true);
        pendingTitle = null;
    }

    private static void queue(CustomizeGuiOverlayEvent.BossEventProgress event, BossEvent boss) {
        Component title = boss.m_18861_().m_6881_()
            .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x42DFE3)));
        // The bar is offset 1 right and 3 down from the event position; the overlay frame later
        // shifts back 4 up and 4 left.
        pendingBarX = event.getX() + 1;
        pendingBarY = event.getY() + 3;
        pendingProgress = Mth.m_14036_(boss.m_142717_(), 0.0F, 1.0F);
        // Black Frost gets its own frame, and every other matched title uses OVERLAY.
        pendingOverlay = EntityMarigoldBlackFrost.TITLE.getString().equals(boss.m_18861_().getString())
            ? BLACK_FROST_OVERLAY
            : OVERLAY;
        // Centres the title on the bar. For example, an event x of 100 and a title 60 pixels wide
        // give 100 + 91 - 30 = 161.
        pendingTitleX = event.getX() + 91 - Minecraft.m_91087_().f_91062_.m_92852_(title) / 2;
        pendingTitleY = event.getY() - 9;
        // Assigned last because a non-null title is what triggers the post-GUI draw.
        pendingTitle = title;
    }

    private static boolean isMarigoldTitle(String name) {
        return EntityMarigoldDreadQueen.TITLE.getString().equals(name)
            || EntityMarigoldBlackFrost.TITLE.getString().equals(name);
    }

    private static void drawBossBar(GuiGraphics gui, int x, int y, float progress, ResourceLocation overlay) {
        // base bar
        RenderSystem.setShaderTexture(0, BASE);
        gui.m_280163_(BASE, x, y, 0.0F, 0.0F, 256, BASE_HEIGHT, 256, TEXTURE_HEIGHT);
        // Progress scales to a fill of up to 183 pixels: 0.5 gives 91, and 0 draws no fill.
        int filled = (int)(Mth.m_14036_(progress, 0.0F, 1.0F) * 183.0F);
        if (filled > 0) {
            // The fill is taken from the texture row just below the base strip, starting at v =
            // BASE_HEIGHT.
            gui.m_280163_(BASE, x, y, 0.0F, BASE_HEIGHT, filled, BASE_HEIGHT, 256, TEXTURE_HEIGHT);
        }
        // overlay frame, offset 4px up and to the left of the base bar
        RenderSystem.setShaderTexture(0, overlay);
        gui.m_280163_(overlay, x - 4, y - 4, 0.0F, 0.0F, 256, TEXTURE_HEIGHT, 256, TEXTURE_HEIGHT);
    }
}
