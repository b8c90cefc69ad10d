/*
 * The void flame: a small flame that drifts with the speed it was given, slows down, shrinks as it
 * ages. Void fire, void torches and the void weapons emit it.
 */
package com.calbero.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class VoidFlameParticle extends TextureSheetParticle {

    protected VoidFlameParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        super(level, x, y, z, dx, dy, dz);
        // The velocity the superclass set is cut to 1% and the given speed is added, so the
        // caller's dx, dy and dz decide the drift.
        this.f_107215_ = this.f_107215_ * 0.01D + dx;
        this.f_107216_ = this.f_107216_ * 0.01D + dy;
        this.f_107217_ = this.f_107217_ * 0.01D + dz;
        // The lifetime uses a random r in [0, 1): r = 0 gives 8 / 0.2 + 4 = 44 ticks, and r near 1
        // gives 8 / 1.0 + 4 = 12, so it runs from 12 to 44 ticks.
        this.f_107225_ = (int) (8.0D / (this.f_107223_.m_188500_() * 0.8D + 0.2D)) + 4;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public float m_5902_(float partialTicks) {
        // The age fraction runs from 0 to 1 across the lifetime. Size falls with its square: at
        // half life it is 0.875 of full, and at the end 0.5.
        float age = ((float) this.f_107224_ + partialTicks) / (float) this.f_107225_;
        return this.f_107663_ * (1.0F - age * age * 0.5F);
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            VoidFlameParticle particle = new VoidFlameParticle(level, x, y, z, dx, dy, dz);
            // The new particle takes its texture from this provider's sprite set before it is
            // returned.
            particle.m_108335_(this.sprites);
            return particle;
        }
    }
}
