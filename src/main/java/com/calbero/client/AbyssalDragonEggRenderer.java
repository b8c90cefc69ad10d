/*
 * Draws abyssal dragon eggs with AbyssalDragonEggModel and a 0.3 shadow radius. Picks one of four
 * textures from the egg's variant number and suppresses the name tag.
 */
package com.calbero.client;

import com.calbero.entity.EntityAbyssalDragonEgg;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * 深渊魔龙蛋渲染器 — 继承 LivingEntityRenderer 自带光照与阴影。
 *
 * 纹理集：按蛋的变体映射到对应颜色的蛋纹理。
 */
public class AbyssalDragonEggRenderer extends LivingEntityRenderer {

    /**
     * Index i is the texture for a variant whose value wraps to i. The order pearl, void, chorus,
     * floral is the same as VARIANT_NAMES in the dragon renderer.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[]{
            new ResourceLocation("calbero", "textures/entity/abyssal_dragon/abyssal_egg_pearl_model.png"),
            new ResourceLocation("calbero", "textures/entity/abyssal_dragon/abyssal_egg_void_model.png"),
            new ResourceLocation("calbero", "textures/entity/abyssal_dragon/abyssal_egg_chorus_model.png"),
            new ResourceLocation("calbero", "textures/entity/abyssal_dragon/abyssal_egg_floral_model.png"),
    };

    public AbyssalDragonEggRenderer(EntityRendererProvider.Context context) {
        super(context, new AbyssalDragonEggModel(), 0.3F);
    }

    @Override
    public ResourceLocation m_5478_(Entity entity) {
        // The cast throws ClassCastException for any other entity type. floorMod keeps negative
        // variants in range: variant -1 maps to index 3 (floral), and variant 5 maps to index 1
        // (void).
        EntityAbyssalDragonEgg egg = (EntityAbyssalDragonEgg) entity;
        // 变体值循环映射到 4 种纹理
        return TEXTURES[Math.floorMod(egg.getEggVariant(), TEXTURES.length)];
    }

    @Override
    protected boolean m_6512_(Entity entity) {
        // 不显示名牌
        return false;
    }
}
