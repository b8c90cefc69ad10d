// Stand-in for Minecraft's Particle: only the members calbero calls or overrides.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107219_ = true;
    protected boolean removed;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        m_107264_(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // Minecraft's constructor randomizes and rescales the given motion; this stub keeps it
        // exactly as given.
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    /**
     * Sets only the position; Minecraft's method also moves the particle's bounding box there.
     */
    public void m_107264_(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    // Ages out at its lifetime; otherwise moves by its motion, which drags by 2% a tick (no collision).
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        m_107264_(f_107212_ + f_107215_, f_107213_ + f_107216_, f_107214_ + f_107217_);
        f_107215_ *= 0.98D;
        f_107216_ *= 0.98D;
        f_107217_ *= 0.98D;
    }

    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks);

    public abstract ParticleRenderType m_7556_();

    // No light engine: particles are fully lit (block and sky light 15).
    public int m_6355_(float partialTick) {
        return 0xF000F0;
    }

    public void m_107274_() {
        removed = true;
    }
}
