// Stand-in for Minecraft's SoundEvents: only the members calbero calls or overrides.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

// vanilla sounds the mod plays; each is named by its field, as no sound list is loaded here
public class SoundEvents {
    /**
     * Each event is built when the class loads and is put in no registry, where the game registers
     * each one as a sound event.
     */
    public static final SoundEvent f_11668_ = of("f_11668_");
    public static final SoundEvent f_11669_ = of("f_11669_");
    public static final SoundEvent f_11677_ = of("f_11677_");
    public static final SoundEvent f_11679_ = of("f_11679_");
    public static final SoundEvent f_11699_ = of("f_11699_");
    public static final SoundEvent f_11736_ = of("f_11736_");
    public static final SoundEvent f_11737_ = of("f_11737_");
    public static final SoundEvent f_11771_ = of("f_11771_");
    public static final SoundEvent f_11852_ = of("f_11852_");
    public static final SoundEvent f_11874_ = of("f_11874_");
    public static final SoundEvent f_11887_ = of("f_11887_");
    public static final SoundEvent f_11894_ = of("f_11894_");
    public static final SoundEvent f_11913_ = of("f_11913_");
    public static final SoundEvent f_11936_ = of("f_11936_");
    public static final SoundEvent f_11983_ = of("f_11983_");
    public static final SoundEvent f_12019_ = of("f_12019_");
    public static final SoundEvent f_12232_ = of("f_12232_");
    public static final SoundEvent f_12275_ = of("f_12275_");
    public static final SoundEvent f_12313_ = of("f_12313_");
    public static final SoundEvent f_12316_ = of("f_12316_");
    public static final SoundEvent f_12317_ = of("f_12317_");
    public static final SoundEvent f_12346_ = of("f_12346_");
    public static final SoundEvent f_12381_ = of("f_12381_");
    public static final SoundEvent f_12404_ = of("f_12404_");
    public static final SoundEvent f_12563_ = of("f_12563_");
    public static final SoundEvent f_12600_ = of("f_12600_");
    public static final SoundEvent f_12644_ = of("f_12644_");
    public static final SoundEvent f_144243_ = of("f_144243_");
    public static final SoundEvent f_215735_ = of("f_215735_");
    public static final SoundEvent f_215737_ = of("f_215737_");
    public static final SoundEvent f_215740_ = of("f_215740_");
    public static final SoundEvent f_215750_ = of("f_215750_");
    public static final SoundEvent f_215762_ = of("f_215762_");
    public static final SoundEvent f_215771_ = of("f_215771_");

    /**
     * Each id here is minecraft: followed by the field's own name, so it never matches the game's
     * id for that sound.
     */
    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
