/*
 * Renders the Dread Queen mob with a MarigoldDreadQueenModel, a glowing eye layer and a hideable
 * held-item layer. The base texture switches to an injured variant once m_21223_ drops below half
 * of m_21233_, and the whole model is drawn at 95% size.
 */
package com.calbero.client;

import com.github.alexthe666.iceandfire.client.model.ModelDreadQueen;
import com.github.alexthe666.iceandfire.client.model.util.HideableLayer;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerGenericGlowing;
import com.github.alexthe666.iceandfire.entity.EntityDreadQueen;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class DreadQueenRenderer extends MobRenderer<EntityDreadQueen, ModelDreadQueen> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("calbero", "textures/entity/dread_queen/dread_queen.png");
    public static final ResourceLocation TEXTURE_INJURED = new ResourceLocation("calbero", "textures/entity/dread_queen/dread_queen_injured.png");
    public static final ResourceLocation TEXTURE_EYES = new ResourceLocation("calbero", "textures/entity/dread_queen/dread_queen_eyes.png");
    private final HideableLayer<EntityDreadQueen, ModelDreadQueen, ItemInHandLayer<EntityDreadQueen, ModelDreadQueen>> itemLayer;

    public DreadQueenRenderer(EntityRendererProvider.Context context) {
        // The 0.6f passed to MobRenderer is the shadow radius; the eye layer is added before the
        // item layer, so the item layer is drawn after it each frame.
        super(context, new MarigoldDreadQueenModel(0f), 0.6f);
        this.m_115326_(new LayerGenericGlowing<>(this, TEXTURE_EYES));
        // The held-item layer is wrapped in HideableLayer, and only the wrapper is registered and
        // kept in itemLayer.
        var heldItems = new ItemInHandLayer<EntityDreadQueen, ModelDreadQueen>(this, context.m_234598_());
        itemLayer = new HideableLayer<>(heldItems, this );
        this.m_115326_(itemLayer);
    }

    @Override
    protected void m_7546_(EntityDreadQueen queen, PoseStack matrixStack,float partial) {
        // A uniform 0.95 scale is applied to the pose before the model draws, shrinking every
        // dimension by 5%.
        matrixStack.m_85841_(0.95f, 0.95f, 0.95f);
    }

    @Override
    public ResourceLocation m_5478_(EntityDreadQueen queen){
        // The test is strictly below half: with m_21233_ at 100, a value of 49 selects
        // TEXTURE_INJURED and 50 keeps TEXTURE.
        return queen.m_21223_() < queen.m_21233_() * 0.5F ? TEXTURE_INJURED : TEXTURE;
    }
}
