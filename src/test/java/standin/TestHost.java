// Shared test setup: the game started once per JVM by the launcher (Game.start, client side), plus fresh
// levels and biomes for tests to act in.
package standin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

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
     * templates, recipes and bed rule, if the data has that dimension).
     */
    public static synchronized ServerLevel level(String dimension) {
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension));
        MinecraftServer server = server();
        ServerLevel loaded = server.m_129880_(key);
        if (loaded == null) return new ServerLevel(server, key, server.m_206579_(), null, null, null, 0L);
        ServerLevel level = new ServerLevel(server, key, server.m_206579_(), loaded.m_7465_(), loaded.m_7726_().m_8481_(), loaded.m_215082_(), 0L);
        level.setBedWorks(loaded.bedWorks());
        return level;
    }

    /** The holder of a biome of the server's registry, as the data registers it. */
    public static Holder<Biome> biome(String id) {
        return server().m_206579_().m_175515_(Registries.f_256952_).m_246971_(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(id)));
    }

    /** A new player joined to that level (as a player logging in there). */
    public static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(server(), level, new PlayerAdvancements());
        level.m_7967_(player);
        return player;
    }

    /** A damage source of that type from the level's registry (as the data registers it), caused by {@code attacker}. */
    public static DamageSource damage(Level level, ResourceKey<DamageType> type, Entity attacker) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(type), attacker);
    }

    /** Bone meal used on the block at pos, as the bone meal item does: returns whether it was a valid target. */
    public static boolean bonemeal(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof BonemealableBlock block) || !block.m_7370_(level, pos, state, false)) return false;
        if (block.m_214167_(level, level.m_213780_(), pos, state)) block.m_214148_(level, level.m_213780_(), pos, state);
        return true;
    }

    /** A fully charged melee swing at the target, as the player makes it; returns the health it lost. */
    public static float hit(ServerPlayer player, LivingEntity target) {
        while (player.m_36403_(0.0F) < 1.0F) player.m_8119_();
        target.f_19802_ = 0;
        float before = target.m_21223_();
        PlayerActions.attack(player, target);
        return before - target.m_21223_();
    }

    /**
     * Runs the action while the local client sees the entity as the game's client holds it: a client copy of its
     * level with a twin under the same id. Returns the client's particle engine, emptied before the action.
     */
    public static ParticleEngine seenByClient(Entity entity, Runnable action) {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel previous = mc.f_91073_;
        Level level = entity.m_9236_();
        mc.f_91073_ = new ClientLevel(level.m_46472_(), level.m_9598_(), level.m_7465_(), 0L);
        Entity twin = entity.m_6095_().m_20615_(mc.f_91073_);
        twin.m_20234_(entity.m_19879_());
        mc.f_91073_.m_7967_(twin);
        mc.f_91061_.particles.clear();
        mc.f_91061_.emitted.clear();
        try {
            action.run();
        } finally {
            mc.f_91073_ = previous;
        }
        return mc.f_91061_;
    }
}
