/*
 * A record item that plays WaterDragonSounds.MUSIC_DEATH_OF_THE_LAST_STAR, built with the fixed
 * values 14 and 2364.
 */
package com.calbero.item;

import com.calbero.registry.WaterDragonSounds;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

public class ItemDeathOfTheLastStarMusicDisc extends RecordItem {

    public ItemDeathOfTheLastStarMusicDisc() {
        super(14, WaterDragonSounds.MUSIC_DEATH_OF_THE_LAST_STAR, new Item.Properties().m_41487_(1), 2364);
    }
}
