// Stand-in for Ice and Fire's message handling: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.message;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Finds a message's entity by id on the receiving side: a server level, or the client level. */
final class MessageTargets {
    private MessageTargets() {
    }

    static Entity find(NetworkEvent.Context ctx, int entityId) {
        if (ctx.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            Level level = Minecraft.m_91087_().f_91073_;
            return level == null ? null : level.m_6815_(entityId);
        }
        if (ctx.getSender() != null) {
            return ctx.getSender().m_9236_().m_6815_(entityId);
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            for (Level level : server.getAllLevels()) {
                Entity entity = level.m_6815_(entityId);
                if (entity != null) {
                    return entity;
                }
            }
        }
        return null;
    }
}
