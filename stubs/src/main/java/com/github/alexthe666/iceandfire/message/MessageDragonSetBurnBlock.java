// Stand-in for Ice and Fire's MessageDragonSetBurnBlock: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.message;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import java.util.function.Supplier;

/** Tells clients a dragon's breath state and burn target. */
public class MessageDragonSetBurnBlock {
    private final int entityId;
    private final boolean breathingFire;
    private final BlockPos target;

    public MessageDragonSetBurnBlock(int entityId, boolean breathingFire, BlockPos target) {
        this.entityId = entityId;
        this.breathingFire = breathingFire;
        this.target = target;
    }

    public static void write(MessageDragonSetBurnBlock msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeInt(msg.breathingFire ? 1 : 0);
        buf.writeLong(msg.target.m_121878_());
    }

    public static MessageDragonSetBurnBlock read(FriendlyByteBuf buf) {
        return new MessageDragonSetBurnBlock(buf.readInt(), buf.readInt() == 1, BlockPos.m_122022_(buf.readLong()));
    }

    public static void handle(MessageDragonSetBurnBlock msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (MessageTargets.find(ctx.get(), msg.entityId) instanceof EntityDragonBase dragon) {
                dragon.setBreathingFire(msg.breathingFire);
                dragon.burningTarget = msg.target;
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
