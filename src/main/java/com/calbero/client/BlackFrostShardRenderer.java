/*
 * Gives black frost shard entities a renderer that adds no drawing of its own and returns null
 * from m_5478_ instead of a texture.
 */
package com.calbero.client;

import com.calbero.entity.EntityBlackFrostShard;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * 黑冰之刃渲染器 — 占位实现：不提供纹理，不渲染模型。
 */
public class BlackFrostShardRenderer extends EntityRenderer<EntityBlackFrostShard> {

    public BlackFrostShardRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(EntityBlackFrostShard entity) {
        return null;
    }
}
