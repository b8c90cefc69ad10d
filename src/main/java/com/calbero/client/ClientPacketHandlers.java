/*
 * Applies forge progress updates and weapon bursts on the client side. Each forge method looks up
 * the block entity at a packed position in the current client level. If it is the matching forge
 * type, the method overwrites its cookTime and resets lastDragonFlameTimer to 40. The three forge
 * methods differ only in the forge class they accept, and a missing level, an empty position or a
 * forge of another type makes the call do nothing.
 */
package com.calbero.client;

import com.calbero.network.MessageWeaponBurst;
import com.calbero.tile.TileEntityAbyssalDragonforge;
import com.calbero.tile.TileEntityReaperDragonforge;
import com.calbero.tile.TileEntityWaterDragonforge;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientPacketHandlers {
    /**
     * The instanceof pattern both filters the type and binds forge, so a position holding some
     * other block entity is dropped without error.
     */
    public static void updateWaterDragonforge(long blockPos, int cookTime) {
        if (Minecraft.m_91087_().f_91073_ != null) {
            BlockEntity entity = Minecraft.m_91087_().f_91073_.m_7702_(BlockPos.m_122022_(blockPos));
            if (entity instanceof TileEntityWaterDragonforge forge) {
                forge.cookTime = cookTime;
                forge.lastDragonFlameTimer = 40;
            }
        }
    }

    public static void updateReaperDragonforge(long blockPos, int cookTime) {
        if (Minecraft.m_91087_().f_91073_ != null) {
            BlockEntity entity = Minecraft.m_91087_().f_91073_.m_7702_(BlockPos.m_122022_(blockPos));
            if (entity instanceof TileEntityReaperDragonforge forge) {
                forge.cookTime = cookTime;
                forge.lastDragonFlameTimer = 40;
            }
        }
    }

    public static void updateAbyssalDragonforge(long blockPos, int cookTime) {
        if (Minecraft.m_91087_().f_91073_ != null) {
            BlockEntity entity = Minecraft.m_91087_().f_91073_.m_7702_(BlockPos.m_122022_(blockPos));
            if (entity instanceof TileEntityAbyssalDragonforge forge) {
                forge.cookTime = cookTime;
                forge.lastDragonFlameTimer = 40;
            }
        }
    }

    /**
     * Draws a weapon hit's burst on the client's copy of the target; an id this client does not
     * see is dropped.
     */
    public static void weaponBurst(int entityId, int kind) {
        if (Minecraft.m_91087_().f_91073_ != null
                && Minecraft.m_91087_().f_91073_.m_6815_(entityId) instanceof LivingEntity target) {
            switch (kind) {
                case MessageWeaponBurst.WEAPON_BUBBLE -> ClientParticleHandlers.spawnWeaponBubbleBurst(target);
                case MessageWeaponBurst.SPARKLE -> ClientParticleHandlers.spawnSparkleBurst(target);
                case MessageWeaponBurst.SAPPHIRE -> ClientParticleHandlers.spawnSapphireBurst(target);
                case MessageWeaponBurst.FLAME -> ClientParticleHandlers.spawnFlameBurst(target);
                case MessageWeaponBurst.SOUL -> ClientParticleHandlers.spawnSoulBurst(target);
                case MessageWeaponBurst.VOID -> ClientParticleHandlers.spawnVoidBurst(target);
            }
        }
    }
}
