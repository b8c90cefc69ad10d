// Stand-in for Minecraft's TridentItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Properties properties) {
        super(properties);
    }
}
