// Stand-in for Minecraft's ParticleEngine: only the members calbero calls or overrides.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final Map<ParticleType<?>, MutableSpriteSet> spriteSets = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    // Every particle a level asked for, with or without a provider to build it.
    public final List<ParticleOptions> emitted = new ArrayList<>();

    public void m_107344_(Particle particle) {
        // Added at once here; Minecraft's engine queues a new particle and adds it on its next
        // tick.
        particles.add(particle);
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, ClientLevel level, double x, double y, double z,
            double xd, double yd, double zd) {
        emitted.add(options);
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        Particle particle = provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
        if (particle != null) {
            m_107344_(particle);
        }
        return particle;
    }

    public void tick() {
        for (Particle particle : new ArrayList<>(particles)) {
            particle.m_5989_();
        }
        particles.removeIf(p -> p.removed);
    }

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    // The sprites of one particle type; filled when the particle's textures are stitched.
    public static class MutableSpriteSet implements SpriteSet {
        public final List<TextureAtlasSprite> sprites = new ArrayList<>();

        @Override
        public TextureAtlasSprite m_213979_(RandomSource random) {
            // An empty set gives null in this stub; Minecraft's throws, as it picks a random index
            // from an empty list.
            return sprites.isEmpty() ? null : sprites.get(random.m_188503_(sprites.size()));
        }
    }
}
