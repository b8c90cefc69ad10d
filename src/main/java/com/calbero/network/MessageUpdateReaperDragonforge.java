/*
 * Sends a Reaper dragonforge's position and cook time from the server to the client, where
 * ClientPacketHandlers.updateReaperDragonforge receives them. The layout on the wire is one long
 * for the position, then one int for the cook time.
 */
package com.calbero.network;

import com.calbero.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class MessageUpdateReaperDragonforge {

    private final long blockPos;
    private final int cookTime;

    public MessageUpdateReaperDragonforge(BlockPos pos, int cookTime) {
        this.blockPos = pos.m_121878_();
        this.cookTime = cookTime;
    }

    /**
     * The field order here must match the reads in decode, or the int and long would be read from
     * the wrong bytes.
     */
    public static void encode(MessageUpdateReaperDragonforge msg, FriendlyByteBuf buf) {
        buf.writeLong(msg.blockPos);
        buf.writeInt(msg.cookTime);
    }

    public static MessageUpdateReaperDragonforge decode(FriendlyByteBuf buf) {
        return new MessageUpdateReaperDragonforge(BlockPos.m_122022_(buf.readLong()), buf.readInt());
    }

    public static void handle(MessageUpdateReaperDragonforge msg, Supplier<NetworkEvent.Context> ctx) {
        // Queued onto the main thread; the DistExecutor check keeps the client-only handler from
        // running on a server distribution.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.updateReaperDragonforge(msg.blockPos, msg.cookTime)));
        ctx.get().setPacketHandled(true);
    }
}
