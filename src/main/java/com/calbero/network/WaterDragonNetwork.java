/*
 * Creates the mod's "calbero:main" channel and registers the three dragonforge update
 * messages and the weapon burst message on it, each allowed only in the server-to-client
 * direction. register has to run before any of these messages is sent, because the channel only
 * knows the message classes it has registered.
 */
package com.calbero.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class WaterDragonNetwork {
    /**
     * Both the client-side and the server-side predicates accept only this exact string, so a peer
     * reporting a different value is refused on this channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("calbero", "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Discriminator counter. Each registerMessage call takes the current value and then increments
     * it, which gives Water 0, Reaper 1, Abyssal 2 and the weapon burst 3. Reordering these calls
     * changes the ids, so both sides must register them in the same order.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(id++, MessageUpdateWaterDragonforge.class,
            MessageUpdateWaterDragonforge::encode, MessageUpdateWaterDragonforge::decode,
            MessageUpdateWaterDragonforge::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, MessageUpdateReaperDragonforge.class,
            MessageUpdateReaperDragonforge::encode, MessageUpdateReaperDragonforge::decode,
            MessageUpdateReaperDragonforge::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, MessageUpdateAbyssalDragonforge.class,
            MessageUpdateAbyssalDragonforge::encode, MessageUpdateAbyssalDragonforge::decode,
            MessageUpdateAbyssalDragonforge::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, MessageWeaponBurst.class,
            MessageWeaponBurst::encode, MessageWeaponBurst::decode,
            MessageWeaponBurst::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
