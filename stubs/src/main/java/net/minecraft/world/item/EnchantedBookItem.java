// Stand-in for Minecraft's EnchantedBookItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties properties) {
        super(properties);
    }
}
