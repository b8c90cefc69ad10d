/*
 * A blue-tinted, camera-facing textured quad that is pushed on each m_5989_ call and fades as
 * f_107224_ nears f_107225_. The first constructor fixes the spawn point, a random target within
 * dragonSize of it on each axis, the tint and f_107663_. The second constructor derives the size
 * from the dragon, re-aims the target near the dragon's burnParticle coordinates and sets the
 * starting f_107224_. Whether dragon is null picks the motion rule in m_5989_, and m_5744_ draws
 * the quad with TEXTURE in its own Tesselator batch, lit by m_6355_.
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

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ParticleDragonWater extends TextureSheetParticle {

    private static final ResourceLocation TEXTURE = new ResourceLocation("calbero", "textures/particle/water_breath.png");

    /**
     * Kept so the no-dragon push in m_5989_ scales with the size given at construction.
     */
    private final float dragonSize;
    private final double initialX;
    private final double initialY;
    private final double initialZ;
    private double targetX;
    private double targetY;
    private double targetZ;
    private final float speedBonus;
    /**
     * Stays null after the first constructor, which selects the spawn-relative motion branch in
     * m_5989_.
     */
    @Nullable
    private EntityDragonBase dragon;

    public ParticleDragonWater(ClientLevel world, double x, double y, double z, double motX, double motY, double motZ, float dragonSize) {
        super(world, x, y, z, motX, motY, motZ);
        this.f_107225_ = 25 + this.f_107223_.m_188503_(15);
        initialX = x;
        initialY = y;
        initialZ = z;
        // Each axis is offset by (r - 0.5) * 2 * dragonSize for a draw r, so dragonSize 2 and r =
        // 0.75 put the target 1 block past the spawn point.
        targetX = initialX + (this.f_107223_.m_188501_() - 0.5F) * 2.0F * dragonSize;
        targetY = initialY + (this.f_107223_.m_188501_() - 0.5F) * 2.0F * dragonSize;
        targetZ = initialZ + (this.f_107223_.m_188501_() - 0.5F) * 2.0F * dragonSize;
        this.m_107264_(x, y, z);
        this.dragonSize = dragonSize;
        this.speedBonus = this.f_107223_.m_188501_() * 0.02F;
        // Bluish water tint
        this.f_107227_ = 0.2F + this.f_107223_.m_188501_() * 0.1F;
        this.f_107228_ = 0.4F + this.f_107223_.m_188501_() * 0.1F;
        this.f_107229_ = 0.9F + this.f_107223_.m_188501_() * 0.1F;
        this.f_107663_ = 0.3F + this.f_107223_.m_188501_() * 0.4F * dragonSize;
        this.f_107219_ = false;
    }

    public ParticleDragonWater(ClientLevel world, double x, double y, double z, double motX, double motY, double motZ, EntityDragonBase dragon, int startingAge) {
        // The render size times 0.08 is clamped to 0.55..3.0: render size 20 gives 1.6, while 50
        // gives 4.0 and is cut to 3.0.
        this(world, x, y, z, motX, motY, motZ, Mth.m_14036_(dragon.getRenderSize() * 0.08F, 0.55F, 3.0F));
        this.dragon = dragon;
        // Overrides the target chosen by the other constructor with a point up to 2 blocks either
        // side of the burnParticle coordinates.
        targetX = dragon.burnParticleX + (this.f_107223_.m_188501_() - 0.5F) * 4.0D;
        targetY = dragon.burnParticleY + (this.f_107223_.m_188501_() - 0.5F) * 4.0D;
        targetZ = dragon.burnParticleZ + (this.f_107223_.m_188501_() - 0.5F) * 4.0D;
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
        // Set last, so the particle starts part-way through its f_107225_ span and fades sooner.
        this.f_107224_ = startingAge;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        Vec3 camPos = renderInfo.m_90583_();
        float rx = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camPos.m_7096_());
        float ry = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camPos.m_7098_());
        float rz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camPos.m_7094_());

        // The quad turns with the view: it rotates about Axis.f_252436_ by one camera angle, then
        // about Axis.f_252529_ by the other, both converted from degrees.
        Quaternionf quaternion = Axis.f_252436_.m_252961_((float) Math.toRadians(renderInfo.m_90590_()));
        quaternion.mul(Axis.f_252529_.m_252961_((float) Math.toRadians(renderInfo.m_90589_())));

        float scale = this.m_5902_(partialTicks);
        Vector3f[] vertices = new Vector3f[]{
            new Vector3f(-1.0F, -1.0F, 0.0F),
            new Vector3f(-1.0F, 1.0F, 0.0F),
            new Vector3f(1.0F, 1.0F, 0.0F),
            new Vector3f(1.0F, -1.0F, 0.0F)
        };

        // Rotating and scaling before the offset keeps the quad centred on the particle's
        // camera-relative position.
        for (int i = 0; i < 4; ++i) {
            Vector3f v = vertices[i];
            quaternion.transform(v);
            v.mul(scale);
            v.add(rx, ry, rz);
        }

        int light = this.m_6355_(partialTicks);

        // The vertices go into the Tesselator's builder in QUADS mode, and m_85914_ closes that
        // batch, so each particle is drawn on its own; corner (-1,-1) takes UV (1,1) and (1,1)
        // takes (0,0).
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
    public int m_6355_(float partialTick) {
        int light = super.m_6355_(partialTick);
        // Only the low byte and bits 16-23 are rebuilt: the low byte gains 80 capped at 240, so
        // 100 becomes 180 and 200 becomes 240.
        int blockLight = light & 0xFF;
        int skyLight = (light >> 16) & 0xFF;
        blockLight = Math.min(240, blockLight + 80);
        return blockLight | (skyLight << 16);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // At f_107224_ 20 of 30 the ratio is 0.667, giving 1 - 0.444 = 0.556; the clamp holds it
        // at 0 past the end.
        float fade = this.f_107224_ / (float) this.f_107225_;
        this.f_107230_ = Math.max(0.0F, 1.0F - fade * fade);

        if (dragon == null) {
            // dx and dz are the spawn point minus the current position, so the -0.01 factor pushes
            // away from the spawn: 1 block past it in X, dragonSize 1 and a draw of 0.5 add 0.005
            // to f_107215_.
            float dx = (float) (initialX - this.f_107212_);
            float dz = (float) (initialZ - this.f_107214_);
            this.f_107215_ += (double) (dx * -0.01F * this.dragonSize * this.f_107223_.m_188501_());
            this.f_107217_ += (double) (dz * -0.01F * this.dragonSize * this.f_107223_.m_188501_());
            this.f_107216_ += (double) (0.02F * this.f_107223_.m_188501_());
        } else {
            // The aim vector never changes, so motion grows by the same step on every call: an X
            // span of 4 at speed 0.02 adds 0.08 each time.
            double dx = targetX - initialX;
            double dy = targetY - initialY;
            double dz = targetZ - initialZ;
            float speed = 0.018F + speedBonus;
            f_107215_ += dx * speed;
            f_107216_ += dy * speed;
            f_107217_ += dz * speed;
        }
        // Compounds, so after 30 calls f_107663_ is about 1.35 times its start.
        this.f_107663_ *= 1.01F;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107433_;
    }
}
