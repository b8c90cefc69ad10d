// Stand-in for Minecraft's MapColor: only the members calbero calls or overrides.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283743_ = new MapColor(1);
    public static final MapColor f_283750_ = new MapColor(2);
    public static final MapColor f_283772_ = new MapColor(3);
    public static final MapColor f_283779_ = new MapColor(4);
    public static final MapColor f_283784_ = new MapColor(5);
    public static final MapColor f_283889_ = new MapColor(6);
    public static final MapColor f_283906_ = new MapColor(7);
    public static final MapColor f_283913_ = new MapColor(8);
    public static final MapColor f_283915_ = new MapColor(9);
    public static final MapColor f_283927_ = new MapColor(10);
    public static final MapColor f_283947_ = new MapColor(11);

    public final int id;

    private MapColor(int id) {
        this.id = id;
    }
}
