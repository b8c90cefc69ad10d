// Stand-in for Minecraft's MapColor: only the members calbero calls or overrides.
package net.minecraft.world.level.material;

/**
 * These hold no id or RGB value, which Minecraft's colors each carry.
 */
public class MapColor {
    public static final MapColor f_283743_ = new MapColor();
    public static final MapColor f_283750_ = new MapColor();
    public static final MapColor f_283772_ = new MapColor();
    public static final MapColor f_283779_ = new MapColor();
    public static final MapColor f_283784_ = new MapColor();
    public static final MapColor f_283889_ = new MapColor();
    public static final MapColor f_283906_ = new MapColor();
    public static final MapColor f_283913_ = new MapColor();
    public static final MapColor f_283915_ = new MapColor();
    public static final MapColor f_283927_ = new MapColor();
    public static final MapColor f_283947_ = new MapColor();

    private MapColor() {
    }
}
