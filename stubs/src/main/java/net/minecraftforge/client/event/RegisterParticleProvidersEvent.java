// Stand-in for Forge's RegisterParticleProvidersEvent: only the members calbero calls or overrides.
package net.minecraftforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    private final ParticleEngine engine;

    public RegisterParticleProvidersEvent(ParticleEngine engine) {
        this.engine = engine;
    }

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type,
            ParticleEngine.SpriteParticleRegistration<T> registration) {
        ParticleEngine.MutableSpriteSet sprites = new ParticleEngine.MutableSpriteSet();
        // Both maps are keyed by the type object here; the game keys these by registry name and
        // numeric id.
        engine.spriteSets.put(type, sprites);
        engine.providers.put(type, registration.create(sprites));
    }
}
