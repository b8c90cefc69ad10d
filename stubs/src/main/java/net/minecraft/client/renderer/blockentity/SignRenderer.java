// Stand-in for Minecraft's SignRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Objects;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.Material;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.properties.WoodType;

public class SignRenderer implements BlockEntityRenderer<SignBlockEntity> {
    public SignRenderer(BlockEntityRendererProvider.Context context) {
    }

    // The board is drawn with the sign material of its block's wood type; a wood type the sheets
    // do not know has none, and rendering fails.
    @Override
    public void m_6922_(SignBlockEntity sign, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight, int packedOverlay) {
        WoodType wood = ((SignBlock) sign.getBlockState().m_60734_()).type();
        Material material = Objects.requireNonNull(Sheets.SIGN_MATERIALS.get(wood), () -> "No sign material for " + wood.name());
        buffer.m_6299_(RenderType.m_110458_(material.m_119203_()));
    }
}
