// Stand-in for Minecraft's Items: only the members calbero calls or overrides.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_41852_ = register("air", new Item.Properties());
    /**
     * These meats are registered with no food properties, unlike the game's food items, so they
     * cannot be eaten here.
     */
    public static final Item f_42579_ = register("beef", new Item.Properties());
    public static final Item f_42580_ = register("cooked_beef", new Item.Properties());
    public static final Item f_42485_ = register("porkchop", new Item.Properties());
    public static final Item f_42486_ = register("cooked_porkchop", new Item.Properties());
    public static final Item f_42581_ = register("chicken", new Item.Properties());
    public static final Item f_42582_ = register("cooked_chicken", new Item.Properties());
    public static final Item f_42658_ = register("mutton", new Item.Properties());
    public static final Item f_42659_ = register("cooked_mutton", new Item.Properties());
    public static final Item f_42697_ = register("rabbit", new Item.Properties());
    public static final Item f_42698_ = register("cooked_rabbit", new Item.Properties());
    public static final Item f_42583_ = register("rotten_flesh", new Item.Properties());
    public static final Item f_151049_ = register("amethyst_shard", new Item.Properties());
    public static final Item f_42416_ = register("iron_ingot", new Item.Properties());
    public static final Item f_42415_ = register("diamond", new Item.Properties());
    public static final Item f_42418_ = register("netherite_ingot", new Item.Properties());
    public static final Item f_42398_ = register("stick", new Item.Properties());
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1)));

    private static Item register(String name, Item.Properties properties) {
        return register(name, new Item(properties));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation(name), item);
    }
}
