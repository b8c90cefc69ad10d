/*
 * A white, camera-facing bubble quad that starts at rest, is accelerated on each m_5989_ call
 * along a fixed aim vector plus a small lift, and fades from alpha 0.7. The constructor aims near
 * the dragon's burnParticle coordinates when a dragon is given, otherwise at a point around and
 * above the spawn point. It also sets the starting f_107224_. m_5744_ draws the quad with the
 * standard bubble texture in its own Tesselator batch, lit by m_6355_.
 */
package com.calbero.client.particle;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ParticleDragonWaterBubble extends TextureSheetParticle {

    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/particle/bubble.png");

    private final double initialX;
    private final double initialY;
    private final double initialZ;
    private double targetX;
    private double targetY;
    private double targetZ;
    private final float speedBonus;
    private final EntityDragonBase dragon;

    public ParticleDragonWaterBubble(ClientLevel world, double x, double y, double z, EntityDragonBase dragon, int startingAge) {
        super(world, x, y, z, 0, 0, 0);
        this.f_107225_ = 25 + this.f_107223_.m_188503_(15);
        initialX = x;
        initialY = y;
        initialZ = z;
        this.dragon = dragon;
        // dragon may be null; both branches set all three target fields that m_5989_ reads.
        if (dragon != null) {
            // Up to 2 blocks either side of the burnParticle coordinates on each axis.
            targetX = dragon.burnParticleX + (this.f_107223_.m_188501_() - 0.5F) * 4.0D;
            targetY = dragon.burnParticleY + (this.f_107223_.m_188501_() - 0.5F) * 4.0D;
            targetZ = dragon.burnParticleZ + (this.f_107223_.m_188501_() - 0.5F) * 4.0D;
        } else {
            // For draws between 0 and 1 the target is up to 1 block either side in X and Z and 0.3
            // to 1.3 above in Y, so bubbles without a dragon drift upward.
            targetX = x + (this.f_107223_.m_188501_() - 0.5F) * 2.0D;
            targetY = y + 0.3F + this.f_107223_.m_188501_();
            targetZ = z + (this.f_107223_.m_188501_() - 0.5F) * 2.0D;
        }
        this.m_107264_(x, y, z);
        // This gives a per-call speed in m_5989_ of 0.016 to 0.028.
        this.speedBonus = this.f_107223_.m_188501_() * 0.012F;
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
        this.f_107230_ = 0.7F;
        this.f_107663_ = 0.1F + this.f_107223_.m_188501_() * 0.2F;
        this.f_107219_ = false;
        // Set after f_107225_, so a nonzero startingAge shortens the remaining fade.
        this.f_107224_ = startingAge;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        Vec3 camPos = renderInfo.m_90583_();
        float rx = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camPos.m_7096_());
        float ry = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camPos.m_7098_());
        float rz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camPos.m_7094_());

        Quaternionf quaternion = Axis.f_252436_.m_252961_((float) Math.toRadians(renderInfo.m_90590_()));
        quaternion.mul(Axis.f_252529_.m_252961_((float) Math.toRadians(renderInfo.m_90589_())));

        float scale = this.m_5902_(partialTicks);
        Vector3f[] vertices = new Vector3f[]{
            new Vector3f(-1.0F, -1.0F, 0.0F),
            new Vector3f(-1.0F, 1.0F, 0.0F),
            new Vector3f(1.0F, 1.0F, 0.0F),
            new Vector3f(1.0F, -1.0F, 0.0F)
        };

        for (int i = 0; i < 4; ++i) {
            Vector3f v = vertices[i];
            quaternion.transform(v);
            v.mul(scale);
            v.add(rx, ry, rz);
        }

        // m_6355_ here adds 100 rather than 80 to the low light byte.
        int light = this.m_6355_(partialTicks);

        RenderSystem.setShaderTexture(0, TEXTURE);
        Tesselator tessellator = Tesselator.m_85913_();
        BufferBuilder builder = tessellator.m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        builder.m_5483_(vertices[0].x(), vertices[0].y(), vertices[0].z()).m_7421_(1.0F, 1.0F).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        builder.m_5483_(vertices[1].x(), vertices[1].y(), vertices[1].z()).m_7421_(1.0F, 0.0F).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        builder.m_5483_(vertices[2].x(), vertices[2].y(), vertices[2].z()).m_7421_(0.0F, 0.0F).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        builder.m_5483_(vertices[3].x(), vertices[3].y(), vertices[3].z()).m_7421_(0.0F, 1.0F).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        tessellator.m_85914_();
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        float fade = this.f_107224_ / (float) this.f_107225_;
        // Starting from 0.7 instead of 1, alpha reaches 0 once f_107224_/f_107225_ passes about
        // 0.837; at 15 of 30 it is 0.7 - 0.25 = 0.45.
        this.f_107230_ = Math.max(0.0F, 0.7F - fade * fade);

        // The aim vector is fixed, so each call adds the same step: a Y span of 0.8 at speed 0.02
        // adds 0.016 plus the 0.004 lift, 0.02 per call.
        double dx = targetX - initialX;
        double dy = targetY - initialY;
        double dz = targetZ - initialZ;
        float speed = 0.016F + speedBonus;
        f_107215_ += dx * speed;
        // The 0.004 lift is independent of the target and raises bubbles even when the aim is
        // level.
        f_107216_ += dy * speed + 0.004D;
        f_107217_ += dz * speed;
    }

    @Override
    public int m_6355_(float partialTick) {
        int light = super.m_6355_(partialTick);
        int blockLight = light & 0xFF;
        int skyLight = (light >> 16) & 0xFF;
        // A low byte of 100 becomes 200, while 150 reaches 250 and is capped at 240; the byte at
        // bits 16-23 is kept as it was.
        blockLight = Math.min(240, blockLight + 100);
        return blockLight | (skyLight << 16);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107433_;
    }
}
