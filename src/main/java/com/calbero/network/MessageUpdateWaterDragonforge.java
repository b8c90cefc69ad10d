/*
 * Syncs a Water dragonforge's cook time to the client by block position and passes both to
 * ClientPacketHandlers.updateWaterDragonforge when it arrives. encode and decode share one fixed
 * layout: the position as a long, then the cook time as an int.
 */
package com.calbero.network;

import com.calbero.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class MessageUpdateWaterDragonforge {

    /**
     * Stored as the long from pos.m_121878_, so encode writes it unchanged and decode turns it
     * back into a BlockPos with BlockPos.m_122022_.
     */
    private final long blockPos;
    private final int cookTime;

    public MessageUpdateWaterDragonforge(BlockPos pos, int cookTime) {
        this.blockPos = pos.m_121878_();
        this.cookTime = cookTime;
    }

    public static void encode(MessageUpdateWaterDragonforge msg, FriendlyByteBuf buf) {
        buf.writeLong(msg.blockPos);
        buf.writeInt(msg.cookTime);
    }

    public static MessageUpdateWaterDragonforge decode(FriendlyByteBuf buf) {
        return new MessageUpdateWaterDragonforge(BlockPos.m_122022_(buf.readLong()), buf.readInt());
    }

    public static void handle(MessageUpdateWaterDragonforge msg, Supplier<NetworkEvent.Context> ctx) {
        // The work waits for the main thread and runs only where the distribution is the client.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.updateWaterDragonforge(msg.blockPos, msg.cookTime)));
        ctx.get().setPacketHandled(true);
    }
}
