// Stand-in for Minecraft's ServerPlayer: only the members calbero calls or overrides.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private BlockPos respawnPosition;
    /** Boss bars this player is shown (what the boss event packets put on its screen). */
    public final Set<BossEvent> bossBars = new LinkedHashSet<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, PlayerAdvancements advancements) {
        super(level);
        this.f_8924_ = server;
        this.advancements = advancements;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            m_9236_().getAllEntities().remove(this);
            setLevel(level);
            level.getAllEntities().add(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }

    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean message) {
        this.respawnDimension = dimension;
        this.respawnPosition = pos;
    }

    /**
     * Trying to sleep in the bed at pos: PlayerSleepInBedEvent first, and a problem set there stops it; otherwise
     * the bed becomes the respawn point (the sleep itself, pose and night skip, is not stood in: nothing reads it).
     */
    public void startSleepInBed(BlockPos pos) {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this, Optional.of(pos));
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultStatus() == null) m_9158_(m_9236_().m_46472_(), pos, m_146908_(), false, true);
    }

    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    public BlockPos m_8961_() {
        return respawnPosition;
    }
}
