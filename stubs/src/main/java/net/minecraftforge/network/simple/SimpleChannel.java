// Stand-in for Forge's SimpleChannel: only the members calbero calls or overrides.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Messages by index; a message sent to clients is encoded, decoded and handled by the in-process client. */
public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new LinkedHashMap<>();
    private final Map<Integer, Message<?>> byIndex = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        if (byIndex.containsKey(index) || byType.containsKey(type)) {
            throw new IllegalArgumentException("Message index or type registered twice on " + name + ": " + index + " " + type.getName());
        }
        Message<M> message = new Message<>(index, encoder, decoder, handler, direction);
        byIndex.put(index, message);
        byType.put(type, message);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        Message<M> message = (Message<M>) byType.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on " + name);
        if (message.direction().isPresent() && message.direction().get() != target.direction()) {
            throw new IllegalStateException("Message " + msg.getClass().getName() + " may not travel " + target.direction());
        }
        // On a non-client side a message to clients is dropped without error, whereas Forge sends
        // it to each connected client the target names.
        if (target.direction() == NetworkDirection.PLAY_TO_CLIENT && FMLEnvironment.dist != Dist.CLIENT) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(message.index());
        message.encoder().accept(msg, buf);
        Message<M> received = (Message<M>) byIndex.get(buf.readByte() & 0xFF);
        M decoded = received.decoder().apply(buf);
        // The sender is null even for messages to the server, whereas Forge passes the sending
        // ServerPlayer there.
        NetworkEvent.Context context = new NetworkEvent.Context(target.direction(), null);
        received.handler().accept(decoded, () -> context);
    }

    /** From the local client to the server; handled at once. */
    public <M> void sendToServer(M msg) {
        send(new PacketDistributor.PacketTarget(NetworkDirection.PLAY_TO_SERVER), msg);
    }
}
