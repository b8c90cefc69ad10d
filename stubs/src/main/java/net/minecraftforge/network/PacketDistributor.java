// Stand-in for Forge's PacketDistributor: only the members calbero calls or overrides.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.world.level.chunk.LevelChunk;

/** Says which clients get a message; the stand-in has one local client, which tracks every chunk. */
public class PacketDistributor<T> {
    public static final PacketDistributor<LevelChunk> TRACKING_CHUNK = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(NetworkDirection.PLAY_TO_CLIENT);
    }

    public PacketTarget noArg() {
        return new PacketTarget(NetworkDirection.PLAY_TO_CLIENT);
    }

    public record PacketTarget(NetworkDirection direction) {
    }
}
