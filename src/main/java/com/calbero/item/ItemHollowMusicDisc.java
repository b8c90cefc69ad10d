/*
 * Music disc item that a jukebox plays as the MUSIC_HOLLOW sound.
 */
package com.calbero.item;

import com.calbero.registry.WaterDragonSounds;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

public class ItemHollowMusicDisc extends RecordItem {
    public ItemHollowMusicDisc() {
        // The last argument is the play length in ticks: 1786 ticks is about 89 seconds at 20
        // ticks per second.
        super(17, WaterDragonSounds.MUSIC_HOLLOW, new Item.Properties().m_41487_(1), 1786);
    }
}
