// Stand-in for Minecraft's ItemCooldowns: only the members calbero calls or overrides.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Ticks left per item; ticked by the player. */
public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public boolean m_41519_(Item item) {
        return cooldowns.containsKey(item);
    }

    public void m_41524_(Item item, int ticks) {
        if (ticks > 0) cooldowns.put(item, ticks);
        else cooldowns.remove(item);
    }

    public void m_41518_() {
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }
}
