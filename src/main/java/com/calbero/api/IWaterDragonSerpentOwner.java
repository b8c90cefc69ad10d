/*
 * Contract for setting and reading a nullable owner UUID, checking a player's ownership, and
 * reporting tamed and gender flags.
 */
package com.calbero.api;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public interface IWaterDragonSerpentOwner {
    void calbero$setOwner(@Nullable UUID ownerUUID);
    @Nullable UUID calbero$getOwner();
    boolean calbero$isOwnedBy(Player player);
    boolean calbero$isTamed();
    boolean calbero$getGender();
}
