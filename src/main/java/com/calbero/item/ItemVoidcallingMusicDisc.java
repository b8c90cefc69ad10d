/*
 * Music disc playing MUSIC_VOIDCALLING, with comparator output 15 and a length of 5369 ticks,
 * about 268 seconds.
 */
package com.calbero.item;

import com.calbero.registry.WaterDragonSounds;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

public class ItemVoidcallingMusicDisc extends RecordItem {

    public ItemVoidcallingMusicDisc() {
        super(15, WaterDragonSounds.MUSIC_VOIDCALLING, new Item.Properties()
            .m_41487_(1), 5369);
    }
}
