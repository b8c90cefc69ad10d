/*
 * A record item that plays WaterDragonSounds.MUSIC_BLACK_MATTER, built with the fixed values 18
 * and 3065.
 */
package com.calbero.item;

import com.calbero.registry.WaterDragonSounds;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

public class ItemBlackMatterMusicDisc extends RecordItem {

    public ItemBlackMatterMusicDisc() {
        super(18, WaterDragonSounds.MUSIC_BLACK_MATTER, new Item.Properties().m_41487_(1), 3065);
    }
}
