// Stand-in for Ice and Fire's MessageDragonSyncFire: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.message;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import java.util.function.Supplier;

/** Mirrors a dragon's breath at a point to the other side, which runs stimulateFire there. */
public class MessageDragonSyncFire {
    private final int entityId;
    private final double x;
    private final double y;
    private final double z;
    private final int syncType;

    public MessageDragonSyncFire(int entityId, double x, double y, double z, int syncType) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.syncType = syncType;
    }

    public static void write(MessageDragonSyncFire msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeLong(Double.doubleToLongBits(msg.x));
        buf.writeLong(Double.doubleToLongBits(msg.y));
        buf.writeLong(Double.doubleToLongBits(msg.z));
        buf.writeInt(msg.syncType);
    }

    public static MessageDragonSyncFire read(FriendlyByteBuf buf) {
        return new MessageDragonSyncFire(buf.readInt(), Double.longBitsToDouble(buf.readLong()),
                Double.longBitsToDouble(buf.readLong()), Double.longBitsToDouble(buf.readLong()), buf.readInt());
    }

    public static void handle(MessageDragonSyncFire msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (MessageTargets.find(ctx.get(), msg.entityId) instanceof EntityDragonBase dragon) {
                dragon.stimulateFire(msg.x, msg.y, msg.z, msg.syncType);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
