// Stand-in for Ice and Fire's message handling: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.message;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/** Finds a message's entity by id: in the sender's level on the server, in the client level otherwise. */
final class MessageTargets {
    private MessageTargets() {
    }

    static Entity find(NetworkEvent.Context ctx, int entityId) {
        Level level = ctx.getSender() != null ? ctx.getSender().m_9236_() : Minecraft.m_91087_().f_91073_;
        return level == null ? null : level.m_6815_(entityId);
    }
}
