/*
 * Builds a fixed resource key for the calbero chorus_forest biome and looks up the matching
 * holder through the running server's registries. Callers get null both when no server is running
 * and when the key is absent from the registry, so they must handle null in either case.
 */
package com.calbero.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Registry key and holder lookup for the Chorus Forest biome. */
public final class ChorusForestBiome {
    /**
     * Built once when the class loads; holder() looks up this same key, so both always refer to
     * one namespace and path.
     */
    public static final ResourceKey<Biome> KEY = ResourceKey.m_135785_(
            Registries.f_256952_,
            new ResourceLocation("calbero", "chorus_forest")
    );

    /**
     * The private constructor means no instance is ever made; everything here is static.
     */
    private ChorusForestBiome() {
    }

    /**
     * Resolves the current server's registered Chorus Forest biome holder, or {@code null} before
     * server access is available.
     */
    public static Holder<Biome> holder() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Without a server there are no registries to query, so the lookup is skipped.
        if (server == null) {
            return null;
        }

        // The Optional from the lookup becomes null when KEY is not registered, which matches the
        // no-server result.
        return server.m_206579_()
                .m_175515_(Registries.f_256952_)
                .m_203636_(KEY)
                .orElse(null);
    }
}
