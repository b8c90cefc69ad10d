// Stand-in for Minecraft's PlayerRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final boolean slim;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        // Starts with no layers; Minecraft's constructor adds armor, held-item, cape and elytra
        // layers.
        super(context, new PlayerModel<>(PlayerModel.createMesh().m_171576_().bake(), slim), 0.5F);
        this.slim = slim;
    }

    // Forge posts RenderPlayerEvent.Pre (cancelling skips the drawing) and Post around drawing a player.
    @Override
    public void m_7392_(AbstractClientPlayer player, float entityYaw, float partialTicks, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this))) return;
        super.m_7392_(player, entityYaw, partialTicks, poseStack, buffer, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this));
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // Minecraft returns the player's own skin, not a fixed default.
        return new ResourceLocation("minecraft", "textures/entity/player/" + (slim ? "slim/alex" : "wide/steve") + ".png");
    }
}
