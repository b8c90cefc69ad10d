/*
 * Renders black frost dragons with the shared ice dragon model from IafClientSetup and one fixed
 * texture, whatever the stage, variant or sleep state. The constructor strips the base renderer's
 * eye and armour layers and adds a glowing layer that draws the eye texture over the body. Unlike
 * the abyssal renderer, it does not load its own Tabula model, so there is no fallback path.
 */
package com.calbero.client;

import com.github.alexthe666.iceandfire.client.IafClientSetup;
import com.github.alexthe666.iceandfire.client.render.entity.RenderDragonBase;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonArmor;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonEyes;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerGenericGlowing;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * 黑寒魔龙渲染器 — 直接复用 IaF ICE_DRAGON_BASE_MODEL + 自定义贴图。
 */
public class BlackFrostRenderer extends RenderDragonBase {

    public static final ResourceLocation TEXTURE =
            new ResourceLocation("calbero", "textures/entity/black_frost/black_frost.png");
    public static final ResourceLocation TEXTURE_EYES =
            new ResourceLocation("calbero", "textures/entity/black_frost/black_frost_eyes.png");

    public BlackFrostRenderer(EntityRendererProvider.Context context) {
        // The model passed in is the same static object held by IafClientSetup, not a copy.
        super(context, IafClientSetup.ICE_DRAGON_BASE_MODEL, 1);
        // 移除官方眼睛层和盔甲层，自己挂一个 LayerGenericGlowing 实现发光眼。
        this.f_115291_.removeIf(layer -> layer instanceof LayerDragonEyes || layer instanceof LayerDragonArmor);
        // The glowing layer is added after removeIf has already run, so that filter never sees it.
        this.m_115326_(new LayerGenericGlowing(this, TEXTURE_EYES));
    }

    @Override
    public ResourceLocation getTextureLocation(EntityDragonBase entity) {
        // Stage, variant, sleep and skeleton state play no part in the choice.
        return TEXTURE;
    }

    /** 兼容 EntityRenderer 接口：泛型 supertype 用 Entity 参数 */
    @Override
    public ResourceLocation m_5478_(Entity entity) {
        // The cast throws ClassCastException for entities that are not EntityDragonBase.
        return getTextureLocation((EntityDragonBase) entity);
    }
}
