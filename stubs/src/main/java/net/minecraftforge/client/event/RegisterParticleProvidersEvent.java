// Stand-in for Forge's RegisterParticleProvidersEvent: only the members calbero calls or overrides.
package net.minecraftforge.client.event;

public class RegisterParticleProvidersEvent {
}
