/*
 * Music disc item that a jukebox plays as the MUSIC_ATLANTIS sound.
 */
package com.calbero.item;

import com.calbero.registry.WaterDragonSounds;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

public class ItemAtlantisMusicDisc extends RecordItem {
    public ItemAtlantisMusicDisc() {
        // The last argument is the play length in ticks: 10782 ticks is about 539 seconds at 20
        // ticks per second.
        super(16, WaterDragonSounds.MUSIC_ATLANTIS, new Item.Properties().m_41487_(1), 10782);
    }
}
