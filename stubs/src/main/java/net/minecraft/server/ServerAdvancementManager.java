// Stand-in for Minecraft's ServerAdvancementManager: only the members calbero calls or overrides.
package net.minecraft.server;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

// the loaded advancements by id
public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public void add(ResourceLocation id, Advancement advancement) {
        advancements.put(id, advancement);
    }

    public Collection<Advancement> m_136028_() {
        return advancements.values();
    }

    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
