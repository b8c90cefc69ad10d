// Stand-in for Minecraft's PlayerAdvancements: only the members calbero calls or overrides.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

// one player's progress on each advancement
public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.m_138325_().keySet()));
    }

    public boolean award(Advancement advancement, String criterion) {
        return m_135996_(advancement).m_8196_(criterion);
    }
}
