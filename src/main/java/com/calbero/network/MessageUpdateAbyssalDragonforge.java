/*
 * Carries an Abyssal dragonforge's block position and cook time from the server to the client,
 * where the handler hands both values to ClientPacketHandlers.updateAbyssalDragonforge. The
 * position travels as one long and the cook time as one int, written and read in that order.
 */
package com.calbero.network;

import com.calbero.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class MessageUpdateAbyssalDragonforge {

    /**
     * Held in the long form from pos.m_121878_; decode rebuilds a BlockPos with BlockPos.m_122022_
     * only so it can pass it to the constructor, which turns it back into a long.
     */
    private final long blockPos;
    private final int cookTime;

    public MessageUpdateAbyssalDragonforge(BlockPos pos, int cookTime) {
        this.blockPos = pos.m_121878_();
        this.cookTime = cookTime;
    }

    public static void encode(MessageUpdateAbyssalDragonforge msg, FriendlyByteBuf buf) {
        buf.writeLong(msg.blockPos);
        buf.writeInt(msg.cookTime);
    }

    public static MessageUpdateAbyssalDragonforge decode(FriendlyByteBuf buf) {
        return new MessageUpdateAbyssalDragonforge(BlockPos.m_122022_(buf.readLong()), buf.readInt());
    }

    public static void handle(MessageUpdateAbyssalDragonforge msg, Supplier<NetworkEvent.Context> ctx) {
        // The update is queued onto the main thread, and the DistExecutor guard runs the client
        // handler only on the client distribution.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientPacketHandlers.updateAbyssalDragonforge(msg.blockPos, msg.cookTime)));
        ctx.get().setPacketHandled(true);
    }
}
