// Shared test setup: the game started once per JVM by the launcher (Game.start, client side), plus fresh
// levels and biomes for tests to act in.
package standin;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public final class TestHost {
    private TestHost() {
    }

    /** Starts the game for the client side as the launcher does (mixins applied and checked, mod and data loaded); once per JVM. */
    public static void start() {
        Game.start("CLIENT");
    }

    /** The started world's server, the current server. */
    public static MinecraftServer server() {
        start();
        return Game.World.server;
    }

    /**
     * A fresh empty level of that dimension, apart from the world's levels (with the loaded one's generator,
     * templates and recipes, if the data has that dimension).
     */
    public static synchronized ServerLevel level(String dimension) {
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension));
        MinecraftServer server = server();
        ServerLevel loaded = server.m_129880_(key);
        return loaded == null ? new ServerLevel(server, key, server.m_206579_(), null, null, null, 0L)
                : new ServerLevel(server, key, server.m_206579_(), loaded.m_7465_(), loaded.m_7726_().m_8481_(), loaded.m_215082_(), 0L);
    }

    /** The holder of a biome of the server's registry, registered as a plain biome when the data has none. */
    public static synchronized Holder<Biome> biome(String id) {
        Registry<Biome> biomes = server().m_206579_().m_175515_(Registries.f_256952_);
        ResourceLocation location = new ResourceLocation(id);
        if (biomes.m_6612_(location).isEmpty()) biomes.register(location, new Biome(0.5F));
        return biomes.m_246971_(ResourceKey.m_135785_(Registries.f_256952_, location));
    }
}
