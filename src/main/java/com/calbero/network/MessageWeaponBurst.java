/*
 * Carries a weapon hit's particle burst from the server, where hit hooks run, to the clients that
 * see the target, and passes the target's entity id and the burst kind to
 * ClientPacketHandlers.weaponBurst when it arrives. encode and decode share one fixed layout: the
 * id, then the kind, both as ints.
 */
package com.calbero.network;

import com.calbero.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class MessageWeaponBurst {
    /** Burst kinds, one per ClientEffects burst method. */
    public static final int WEAPON_BUBBLE = 0;
    public static final int SPARKLE = 1;
    public static final int SAPPHIRE = 2;
    public static final int FLAME = 3;
    public static final int SOUL = 4;
    public static final int VOID = 5;

    private final int entityId;
    private final int kind;

    public MessageWeaponBurst(int entityId, int kind) {
        this.entityId = entityId;
        this.kind = kind;
    }

    public static void encode(MessageWeaponBurst msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeInt(msg.kind);
    }

    public static MessageWeaponBurst decode(FriendlyByteBuf buf) {
        return new MessageWeaponBurst(buf.readInt(), buf.readInt());
    }

    public static void handle(MessageWeaponBurst msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.weaponBurst(msg.entityId, msg.kind)));
        ctx.get().setPacketHandled(true);
    }
}
