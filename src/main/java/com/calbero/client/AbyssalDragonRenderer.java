/*
 * Renders the abyssal dragon through the dragon base renderer. The model is built at construction
 * from the ice dragon ground Tabula file, with a mirrored second neck chain; if loading throws,
 * the shared ice dragon model is used instead. Texture lookups for abyssal dragons clamp the
 * stage, wrap the variant, build a path and memoise it in a static map keyed by every input, while
 * other dragons defer to the base class. The shake check reports false for abyssal dragons only.
 */
package com.calbero.client;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.citadel.client.model.container.TabulaModelContainer;
import com.github.alexthe666.iceandfire.client.IafClientSetup;
import com.github.alexthe666.iceandfire.client.model.util.TabulaModelHandlerHelper;
import com.github.alexthe666.iceandfire.client.render.entity.RenderDragonBase;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonArmor;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonEyes;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.mojang.logging.LogUtils;
import com.calbero.entity.EntityAbyssalDragon;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.slf4j.Logger;

/**
 * 深渊魔龙渲染器。
 *  - 继承 IaF RenderDragonBase；模型采用冰龙的 Tabula（icedragon_ground），加载失败时退回 ICE_DRAGON_BASE_MODEL。
 *  - 第二个头由 AbyssalDragonTabulaAnimator 在模型 box 树中镜像克隆生成。
 *  - 变体（0-3）取自实体 getVariant()；纹理路径为 <变体>/<变体>_<阶段>[_sleeping].png。
 *  - 骨架化时切到 abyssal_skeleton_<阶段>.png。
 */
public class AbyssalDragonRenderer extends RenderDragonBase {

    /**
     * Index i names the texture folder for a variant that wraps to i, in the same order as the egg
     * textures.
     */
    private static final String[] VARIANT_NAMES = new String[]{"pearl", "void", "chorus", "floral"};
    private static final Logger LOGGER = LogUtils.getLogger();
    // 纹理缓存，不同变体 + 阶段组合首次访问时 resolve 一次
    private static final Map<String, ResourceLocation> TEXTURE_CACHE = new HashMap<>();

    public AbyssalDragonRenderer(EntityRendererProvider.Context context) {
        super(context, buildModel(), 1);
        // 移除 IaF 的眼睛层和盔甲层，换成本 mod 的盔甲层
        this.f_115291_.removeIf(layer -> layer instanceof LayerDragonEyes || layer instanceof LayerDragonArmor);
        this.f_115291_.add(new LayerWaterDragonArmor(this));
        LOGGER.info("[calbero] AbyssalDragonRenderer constructed, model={}, layers={}",
                this.m_7200_().getClass().getName(),
                this.f_115291_.size());
    }

    private static AdvancedEntityModel<EntityDragonBase> buildModel() {
        try {
            // Any exception thrown while reading the Tabula file or while building the animator or
            // model is caught below and triggers the fallback.
            TabulaModelContainer container = TabulaModelHandlerHelper.loadTabulaModel(
                    "assets/iceandfire/models/tabula/icedragon/icedragon_ground");
            AbyssalDragonTabulaAnimator animator = new AbyssalDragonTabulaAnimator();
            TabulaModel model = new TabulaModel(container, animator);
            LOGGER.info("[calbero] buildModel OK - ice tabula model with mirrored second head");
            return model;
        } catch (Exception e) {
            // 模型加载失败时退回 IaF ICE_DRAGON 模型，至少不崩
            LOGGER.error("[calbero] buildModel failed, falling back to ICE_DRAGON_BASE_MODEL", e);
            // The fallback is the static model held by IafClientSetup, not a new instance, and it
            // is not built with AbyssalDragonTabulaAnimator here.
            return IafClientSetup.ICE_DRAGON_BASE_MODEL;
        }
    }

    @Override
    public ResourceLocation getTextureLocation(EntityDragonBase entity) {
        if (entity instanceof EntityAbyssalDragon) {
            // Clamps the stage into 1..5, so stage 0 becomes 1 and stage 7 becomes 5.
            int stage = Math.max(1, Math.min(5, entity.getDragonStage()));
            // Java % keeps the sign, so variant -3 gives -3 here, and the next step shifts it to 1
            // (void).
            int variantIdx = entity.getVariant() % VARIANT_NAMES.length;
            if (variantIdx < 0)
                variantIdx += VARIANT_NAMES.length;
            String variant = VARIANT_NAMES[variantIdx];
            boolean sleeping = entity.m_5803_();
            // 只有真正"骨架化"的模型，才用骨架纹理。
            boolean skeletal = entity.isModelDead() && entity.isSkeletal();
            // The key joins all four inputs, for example "void_3_true_false", so each combination
            // builds its ResourceLocation once and reuses it after that.
            String cacheKey = variant + "_" + stage + "_" + sleeping + "_" + skeletal;
            ResourceLocation cached = TEXTURE_CACHE.get(cacheKey);
            if (cached != null)
                return cached;
            // Skeleton textures depend only on the stage, so all four variants share them.
            if (skeletal) {
                cached = new ResourceLocation("calbero",
                        "textures/entity/abyssal_dragon/abyssal_skeleton_" + stage + ".png");
            } else {
                String sleepingSuffix = sleeping ? "_sleeping" : "";
                cached = new ResourceLocation("calbero",
                        "textures/entity/abyssal_dragon/" + variant + "/" + variant + "_" + stage
                                + sleepingSuffix + ".png");
            }
            TEXTURE_CACHE.put(cacheKey, cached);
            return cached;
        }
        // Non-abyssal dragons bypass TEXTURE_CACHE entirely.
        return super.getTextureLocation(entity);
    }

    /**
     * Any other dragon falls through to the base class's shake result.
     */
    protected boolean isShaking(EntityDragonBase entity) {
        // 深渊魔龙从不抖动
        if (entity instanceof EntityAbyssalDragon)
            return false;
        return super.m_5936_(entity);
    }

    @Override
    protected boolean m_5936_(LivingEntity entity) {
        // The cast throws for living entities that are not EntityDragonBase.
        return isShaking((EntityDragonBase) entity);
    }

    @Override
    public ResourceLocation m_5478_(Entity entity) {
        return getTextureLocation((EntityDragonBase) entity);
    }
}
