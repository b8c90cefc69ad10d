/*
 * Builds a music disc on Forge's RecordItem that plays MUSIC_MARIGOLD_DISC. The last argument is
 * the length in ticks, so 245 ticks at 20 per second is 12.25 seconds.
 */
package com.calbero.item;

import com.calbero.registry.WaterDragonSounds;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

public class ItemMarigoldMusicDisc extends RecordItem {
    public ItemMarigoldMusicDisc() {
        super(19,
            WaterDragonSounds.MUSIC_MARIGOLD_DISC,
            new Item.Properties().m_41487_(1),
            245);
    }
}
