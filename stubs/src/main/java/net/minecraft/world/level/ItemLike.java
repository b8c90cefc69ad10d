// Stand-in for Minecraft's ItemLike: only the members calbero calls or overrides.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
