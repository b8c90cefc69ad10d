/*
 * Music disc playing MUSIC_REAPER, with comparator output 14 and a length of 3076 ticks, about 154
 * seconds.
 */
package com.calbero.item;

import com.calbero.registry.WaterDragonSounds;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

public class ItemReaperMusicDisc extends RecordItem {

    public ItemReaperMusicDisc() {
        super(14, WaterDragonSounds.MUSIC_REAPER, new Item.Properties()
            .m_41487_(1), 3076);
    }
}
