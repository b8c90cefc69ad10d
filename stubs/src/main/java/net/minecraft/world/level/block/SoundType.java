// Stand-in for Minecraft's SoundType: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

/**
 * Each constant holds only its own field name as text, with none of Minecraft's sounds, volume or
 * pitch.
 */
public class SoundType {
    public static final SoundType f_154677_ = new SoundType("f_154677_");
    public static final SoundType f_56725_ = new SoundType("f_56725_");
    public static final SoundType f_56739_ = new SoundType("f_56739_");
    public static final SoundType f_56740_ = new SoundType("f_56740_");
    public static final SoundType f_56742_ = new SoundType("f_56742_");
    public static final SoundType f_56743_ = new SoundType("f_56743_");
    public static final SoundType f_56744_ = new SoundType("f_56744_");
    public static final SoundType f_56760_ = new SoundType("f_56760_");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
