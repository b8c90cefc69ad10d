/*
 * Registers the mod's single particle type on a deferred particle-type register.
 */
package com.calbero.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class WaterDragonParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "calbero");

    /**
     * The false argument is SimpleParticleType's override-limiter flag, so this particle follows
     * the client's normal particle limits.
     */
    public static final RegistryObject<SimpleParticleType> VOID_FLAME =
            PARTICLES.register("void_flame", () -> new SimpleParticleType(false));
}
