/*
 * Builds a music disc on Forge's RecordItem that plays MUSIC_SPEAK_THAT_THOU_SHALL_BLEED. The last
 * argument is the length in ticks: 2183 ticks at 20 per second is 109.15 seconds.
 */
package com.calbero.item;

import com.calbero.registry.WaterDragonSounds;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

public class ItemSpeakThatThouShallBleedMusicDisc extends RecordItem {
    public ItemSpeakThatThouShallBleedMusicDisc() {
        super(14,
            WaterDragonSounds.MUSIC_SPEAK_THAT_THOU_SHALL_BLEED,
            new Item.Properties().m_41487_(1),
            2183);
    }
}
