// Stand-in for Minecraft's RecordItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final Supplier<SoundEvent> sound;
    private final int lengthInTicks;

    /**
     * analogOutput is dropped here; the game keeps it for comparators.
     */
    public RecordItem(int analogOutput, Supplier<SoundEvent> sound, Properties properties, int lengthInTicks) {
        super(properties);
        this.sound = sound;
        this.lengthInTicks = lengthInTicks;
    }

    public SoundEvent getSound() {
        return sound.get();
    }

    public int getLengthInTicks() {
        return lengthInTicks;
    }
}
